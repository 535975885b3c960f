package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class DeleteShopRowClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    DeleteShopRowClickListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is used as a record id, so these views must carry record ids as
        // their view ids.
        activity.deleteItemsOfList(String.valueOf(v.getId()));
        // Redraws after the change so the list shows it.
        activity.showShopList(itemId);
    }
}
