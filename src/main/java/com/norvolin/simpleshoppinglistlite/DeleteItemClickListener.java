/*
 * Hands the item id stored as the delete button's tag to confirmDeleteItem, then clears the
 * selection tags and the name and price fields.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class DeleteItemClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Button saveButton;
	private final EditText nameField;
	private final EditText priceField;
	
	DeleteItemClickListener(MainActivity activity, Button saveButton, EditText nameField, EditText priceField) {
		this.activity = activity;
		this.saveButton = saveButton;
		this.nameField = nameField;
		this.priceField = priceField;
	}
	@Override
	public void onClick(View v) {
		// A missing tag turns into the string "null" here, which is how no selection is detected.
		String selectedItemId = String.valueOf(v.getTag());
		if(selectedItemId.equalsIgnoreCase("null")) {
			activity.showMessageDialog("", "Please select an existing Item");
			return;
		}
		activity.confirmDeleteItem(selectedItemId);
		// The reset runs right after confirmDeleteItem returns, whatever its outcome, because no
		// result is checked.
		v.setTag(null);
		saveButton.setTag(null);
		nameField.setText("");
		priceField.setText("");
		return;
	}
}
