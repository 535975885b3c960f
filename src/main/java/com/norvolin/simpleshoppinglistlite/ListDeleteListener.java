package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * Asks for confirmation instead of deleting right away.
 */
class ListDeleteListener implements View.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    ListDeleteListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeleteList(itemId);
    }
}
