/*
 * Updates the selected item's name and price. The save button's tag holds the item id, and
 * selectedTagView's tag holds the original name. A changed name is refused if hasItems finds it.
 * On success, both tags, the delete button's tag and the fields are cleared.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class SaveItemClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText nameField;
	private final EditText priceField;
	private final View selectedTagView;
	private final Button deleteButton;
	
	SaveItemClickListener(final MainActivity activity, EditText nameField, EditText priceField, View selectedTagView, Button deleteButton) {
		this.activity = activity;
		this.nameField = nameField;
		this.priceField = priceField;
		this.selectedTagView = selectedTagView;
		this.deleteButton = deleteButton;
	}

	@Override
	public void onClick(View v) {
		String itemName = nameField.getText().toString().trim();
		String price = priceField.getText().toString().trim();
		// A missing tag becomes the string "null" here, meaning no item is selected.
		String selectedItemId = String.valueOf(v.getTag());

		if(selectedItemId.equalsIgnoreCase("null")) {
			activity.showMessageDialog("", "Please select an existing Item");
			return;
		}
		
		if(itemName.equalsIgnoreCase("")) {
			activity.showMessageDialog("", "Please enter an Item Name");
			return;
		}

		if(price.equalsIgnoreCase("") || !activity.isFloat(price)) {
			activity.showMessageDialog("", "Please enter a valid Unit Price");
			return;
		}
		
		/* If the item name hasn't been changed, don't worry about it. */
		if(itemName.equalsIgnoreCase(String.valueOf(selectedTagView.getTag()))) {
			// This branch runs when the typed name matches the original ignoring case, e.g. milk
			// saved as Milk, so no duplicate check is made.
			activity.updateItemRecord(selectedItemId, itemName, price);
			v.setTag(null);
			selectedTagView.setTag(null);
			deleteButton.setTag(null);
			nameField.setText("");
			priceField.setText("");
			return;
		}
		
		// Check for existing items with this name
		if(activity.hasItems(itemName)) {
			// Nothing is cleared on this refusal, so the user can correct the name.
			activity.showMessageDialog("", "An Item with that name already exists.");
			return;
		}
		
		// The same update and reset as the unchanged-name branch.
		activity.updateItemRecord(selectedItemId, itemName, price);
		v.setTag(null);
		selectedTagView.setTag(null);
		deleteButton.setTag(null);
		nameField.setText("");
		priceField.setText("");
		return;
	}
}
