package com.norvolin.simpleshoppinglistlite;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callback that asks the activity to load an interstitial again each time one is closed.
 */
class MainAdListener extends AdListener {

    final MainActivity activity;

    MainAdListener(
        MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitial();
    }
}
