/*
 * Checkbox handler for a shop-list row: the checkbox's view id serves as the list-item id, its new
 * state is saved as "true" or "false" through updatePicked, and the shop list is redrawn.
 */
package com.norvolin.simpleshoppinglistlite;

import android.widget.CompoundButton;

class PickedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivity activity;
    private final String listId;

    PickedChangeListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onCheckedChanged(
        CompoundButton buttonView,
        boolean isChecked) {
        // Both branches redraw the list; only the stored text differs, matching the strings the
        // totals query compares Picked against.
        if (isChecked) {
            activity.updatePicked(
                String.valueOf(
                    buttonView.getId()),
                "true");
            activity.showShopList(listId);
        } else {
            activity.updatePicked(
                String.valueOf(
                    buttonView.getId()),
                "false");
            activity.showShopList(listId);
        }
    }
}
