/*
 * Confirm-button handler for deleting one item: it holds the item id chosen when the dialog was
 * built and passes it to the activity's deleteItemRecord.
 */
package com.norvolin.simpleshoppinglistlite;

import android.content.DialogInterface;

class DeleteItemConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    DeleteItemConfirmListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteItemRecord(itemId);
    }
}
