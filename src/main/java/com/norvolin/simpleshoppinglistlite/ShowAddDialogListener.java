package com.norvolin.simpleshoppinglistlite;

import android.view.View;

/**
 * Opens the item master with the flag set to true.
 */
class ShowAddDialogListener implements View.OnClickListener {

    final MainActivity activity;

    ShowAddDialogListener(
        MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showItemMaster(true);
    }
}
