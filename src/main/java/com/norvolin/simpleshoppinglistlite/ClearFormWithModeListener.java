/*
 * Leaves the item form with no selected item and empty fields, then changes the item master mode,
 * so the next view starts from a blank form.
 */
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
	private final Button saveButton;
	private final View selectedView;
	private final Button deleteButton;
	private final EditText nameField;
	private final EditText priceField;
	private final AutoCompleteTextView searchField;

	ClearFormWithModeListener(MainActivity activity, Button saveButton, View selectedView, Button deleteButton, EditText nameField, EditText priceField, AutoCompleteTextView searchField) {
		this.activity = activity;
		this.saveButton = saveButton;
		this.selectedView = selectedView;
		this.deleteButton = deleteButton;
		this.nameField = nameField;
		this.priceField = priceField;
		this.searchField = searchField;
	}
	
	@Override
	public void onClick(View v) {
		// The save button's tag holds the selected item id, and selectedView's tag holds the name
		// that SaveItemClickListener compares with the typed name. Once these tags are null, save
		// and delete both answer "Please select an existing Item" until a new item is picked.
		saveButton.setTag(null);
		selectedView.setTag(null);
		deleteButton.setTag(null);
		nameField.setText("");
		priceField.setText("");
		searchField.setText("");
		
		// This runs only after the reset, so the mode change sees a form with no selection.
		activity.showItemMaster(false);			
	}
}
