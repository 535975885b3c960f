package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Handles toggling the search icon on an AutoCompleteTextView when focus is gained
 * or lost and the field is empty.
 *
 */
class EditListSearchFocusListener implements View.OnFocusChangeListener {
	final MainActivity activity;
	private final AutoCompleteTextView searchView;
	
	EditListSearchFocusListener(MainActivity activity, AutoCompleteTextView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			// All zeros remove every compound drawable while the field has focus.
			searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			// The icon comes back only if the field was left empty, so it never sits beside typed
			// text.
			if(searchView.getText().toString().equalsIgnoreCase("")) {
				searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_search, 0);
			}
		}
	}
}
