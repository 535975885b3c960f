package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * Redraws the shopping list for the stored list id.
 */
class ShowShopListClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    ShowShopListClickListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        activity.showShopList(itemId);
    }
}
