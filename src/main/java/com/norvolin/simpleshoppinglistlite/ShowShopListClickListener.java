/*
 * Opens the shopping view for one list, using the id captured when the listener was built on every
 * click.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * Redraws the shopping list for the stored list id.
 */
class ShowShopListClickListener implements View.OnClickListener {

    final MainActivity activity;
    /**
     * Never changes after construction.
     */
    private final String listId;

    ShowShopListClickListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {
        activity.showShopList(listId);
    }
}
