/*
 * Validates a new item's trimmed name and unit price, refuses a name that hasItems reports as
 * existing, then stores it through addItemRecord and empties both fields.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.EditText;

class AddItemClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText nameField;
	private final EditText priceField;
	
	AddItemClickListener(final MainActivity activity, EditText nameField, EditText priceField) {
		this.activity = activity;
		this.nameField = nameField;
		this.priceField = priceField;
	}
	
	@Override
	public void onClick(View v) {
		final String itemName = nameField.getText().toString().trim();
		String price = priceField.getText().toString().trim();

		// Because of the trim above, a name of only spaces counts as empty here.
		if(itemName.equalsIgnoreCase("")) {
			activity.showMessageDialog("", "Please enter an Item Name");
			return;
		}

		if(price.equalsIgnoreCase("") || !activity.isFloat(price)) {
			activity.showMessageDialog("", "Please enter a valid Unit Price");
			return;
		}

		// Check for existing items
		if(activity.hasItems(itemName)) {
			activity.showMessageDialog("", "An Item with that name already exists.");
			return;
		}

		// AddItemToListClickListener passes false as the third argument where this passes true.
		// The fields are cleared only after a successful add, so a failed check keeps the user's
		// input.
		activity.addItemRecord(itemName, price, true);
		nameField.setText("");
		priceField.setText("");
	}
}
