/*
 * Click handler that calls the activity's showItemMaster with true, whichever view was clicked.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class ShowItemMasterClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShowItemMasterClickListener(
        MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showItemMaster(true);
    }
}
