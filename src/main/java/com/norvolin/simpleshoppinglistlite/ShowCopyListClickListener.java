/*
 * Requests the interstitial and then opens the copy view for the list id given at construction, in
 * that order on each click.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * The interstitial is requested before the copy view is shown.
 */
class ShowCopyListClickListener implements View.OnClickListener {

    final MainActivity activity;
    /**
     * Fixed when the listener is built, so each button keeps its own list.
     */
    private final String listId;

    ShowCopyListClickListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitial();
        activity.showCopyList(listId);
    }
}
