/*
 * Passes any click on its own view to the view it was built with by calling performClick, so that
 * view's click listener runs.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {

    final MainActivity activity;
    private final View view;

    ViewClickForwarder(
        MainActivity activity,
        View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.performClick();
    }
}
