/*
 * Resets the item form by clearing the tags on the save button, the selected view and the delete
 * button, and emptying the name, price and search fields.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

class ClearFormClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Button saveButton;
	private final View selectedView;
	private final Button deleteButton;
	private final EditText nameField;
	private final EditText priceField;
	private final AutoCompleteTextView searchField;
	
	ClearFormClickListener(MainActivity activity, Button saveButton, View selectedView, Button deleteButton, EditText nameField, EditText priceField, AutoCompleteTextView searchField) {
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
		// A null tag becomes the string "null" under String.valueOf. SaveItemClickListener and
		// DeleteItemClickListener treat that string as no item selected, and this listener leaves
		// the item master mode unchanged.
		saveButton.setTag(null);
		selectedView.setTag(null);
		deleteButton.setTag(null);
		nameField.setText("");
		priceField.setText("");
		searchField.setText("");
	}
}
