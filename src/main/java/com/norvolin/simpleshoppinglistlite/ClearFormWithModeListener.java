package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

/**
 * Same reset as ClearFormClickListener, followed by showItemMaster(false). This is the opposite of
 * the showItemMaster(true) call in ShowEditModeClickListener.
 */
class ClearFormWithModeListener implements View.OnClickListener {
	final MainActivity activity;
	private final Button addButton;
	private final View selectedView;
	private final Button editButton;
	private final EditText nameField;
	private final EditText priceField;
	private final AutoCompleteTextView searchField;

	ClearFormWithModeListener(MainActivity activity, Button addButton, View selectedView, Button editButton, EditText nameField, EditText priceField, AutoCompleteTextView searchField) {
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
		
		// Called only after the tags and fields are cleared.
		activity.showItemMaster(false);			
	}
}
