package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

/**
 * Resets the item master form by clearing the selection in the three views' tags and emptying all
 * fields. Unlike ClearFormWithModeListener, it keeps the current mode.
 */
class ClearFormClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Button addButton;
	private final View selectedView;
	private final Button editButton;
	private final EditText nameField;
	private final EditText priceField;
	private final AutoCompleteTextView searchField;
	
	ClearFormClickListener(MainActivity activity, Button addButton, View selectedView, Button editButton, EditText nameField, EditText priceField, AutoCompleteTextView searchField) {
		this.activity = activity;
		this.addButton = addButton;
		this.selectedView = selectedView;
		this.editButton = editButton;
		this.nameField = nameField;
		this.priceField = priceField;
		this.searchField = searchField;
	}
	
	@Override
	public void onClick(View v) {
		addButton.setTag(null);
		selectedView.setTag(null);
		editButton.setTag(null);
		nameField.setText("");
		priceField.setText("");
		searchField.setText("");
	}
}
