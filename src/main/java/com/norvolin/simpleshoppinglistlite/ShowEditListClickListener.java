package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * Opens the edit view for the list. No record is removed here.
 */
class ShowEditListClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    ShowEditListClickListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View vv) {
            activity.showEditList(itemId);
    }
}
