/*
 * Row delete handler: the clicked view's id is taken as the list-item id to delete, after which
 * the shop list for the stored list id is redrawn.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class DeleteShopRowClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String listId;

    DeleteShopRowClickListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {
        activity.deleteListItemRecord(String.valueOf(v.getId()));
        activity.showShopList(listId);
    }
}
