/*
 * Click handler that calls the activity's showEditList with the list id stored when the listener
 * was made.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class ShowEditListClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String listId;

    ShowEditListClickListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {
            activity.showEditList(listId);
    }
}
