/*
 * Empties the name and price fields, then switches the item master with showItemMaster(true).
 * Unlike the clear listeners, it leaves the button and selection tags as they are, so an earlier
 * selection id survives.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.EditText;

/**
 * Listener for the "edit existing" tab on the ItemMaster view.
 *
 */
class ShowEditModeClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText nameField;
	private final EditText priceField;
	
	ShowEditModeClickListener(MainActivity activity, EditText nameField, EditText priceField) {
		this.activity = activity;
		this.nameField = nameField;
		this.priceField = priceField;
	}
	
	@Override
	public void onClick(View v) {
		nameField.setText("");
		priceField.setText("");
		
		activity.showItemMaster(true);
	}
}
