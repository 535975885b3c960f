/*
 * Hides the search icon inside the autocomplete box while the box has focus, and shows it again
 * when focus leaves, but only if the box is empty.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.AutoCompleteTextView;

class SearchFocusListener implements View.OnFocusChangeListener {

    final MainActivity activity;
    private final AutoCompleteTextView view;

    SearchFocusListener(
        MainActivity activity,
        AutoCompleteTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.view.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0);
        } else {
            // The stored view is the one changed, not the view passed to the callback; a box that
            // still has text keeps no icon.
            if (this.view.getText().toString().equalsIgnoreCase(""))
                this.view.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_menu_search, 0);
        }
    }
}
