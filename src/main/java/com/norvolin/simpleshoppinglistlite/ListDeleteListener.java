package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * Click handler that deletes nothing itself; it asks the activity to confirm deleting the list
 * with the stored id.
 */
class ListDeleteListener implements View.OnClickListener {

    final MainActivity activity;
    private final String listId;

    ListDeleteListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeleteList(listId);
    }
}
