package com.norvolin.simpleshoppinglistlite;

import android.widget.CompoundButton;

/**
 * Stores the checkbox state as "true" or "false", the strings the database compares against. It
 * redraws after every change.
 */
class PickedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivity activity;
    private final String itemId;

    PickedChangeListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onCheckedChanged(
        CompoundButton buttonView,
        boolean isChecked) {
        if (isChecked) {
            // The checkbox's view id carries the ListItem id.
            activity.updateValue(
                String.valueOf(
                    buttonView.getId()),
                "true");
            activity.showShopList(itemId);
        } else {
            activity.updateValue(
                String.valueOf(
                    buttonView.getId()),
                "false");
            activity.showShopList(itemId);
        }
    }
}
