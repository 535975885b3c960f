package com.norvolin.simpleshoppinglistlite;

import android.content.DialogInterface;

/**
 * Deletes the list, then clicks the lists tab so the overview is rebuilt without it, then shows
 * the interstitial.
 */
class DeleteListConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    DeleteListConfirmListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteListRecord(itemId);
        activity.myListsTab.performClick();
        activity.showInterstitial();
    }
}
