/*
 * Confirm handler for deleting a list. In this order, it deletes the list by its stored id,
 * simulates a click on the activity's myListsTab and then calls showInterstitial.
 */
package com.norvolin.simpleshoppinglistlite;

import android.content.DialogInterface;

class DeleteListConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final String listId;

    DeleteListConfirmListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteListRecord(listId);
        activity.myListsTab.performClick();
        activity.showInterstitial();
    }
}
