package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * The interstitial is requested before the copy view is shown.
 */
class ShowCopyListClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    ShowCopyListClickListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitial();
        activity.showCopyList(itemId);
    }
}
