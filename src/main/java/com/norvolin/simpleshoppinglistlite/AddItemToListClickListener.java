/*
 * Adds a line to list listId from the item, quantity and unit price fields, after checking that
 * each one is filled and that quantity and price are numeric. An item name not yet known is also
 * saved as an item record. The form is then reset and the list is redrawn through showEditList.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

class AddItemToListClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final AutoCompleteTextView itemField;
	private final EditText quantityField;
	private final EditText priceField;
	private final String listId;
	
	AddItemToListClickListener(MainActivity activity, AutoCompleteTextView itemField, EditText quantityField, EditText priceField, String listId) {
		this.activity = activity;
		this.itemField = itemField;
		this.quantityField = quantityField;
		this.priceField = priceField;
		this.listId = listId;
	}
	
	@Override
	public void onClick(View v) {
		if(itemField.getText().toString().trim().equalsIgnoreCase("")) {
			activity.showMessageDialog("", "Please enter an Item");
			return;
		}

		if(quantityField.getText().toString().trim().equalsIgnoreCase("") || !activity.isInteger(quantityField.getText().toString().trim())) {
			activity.showMessageDialog("", "Please enter a valid Quantity");
			return;
		}

		if(priceField.getText().toString().trim().equalsIgnoreCase("") || !activity.isFloat(priceField.getText().toString().trim())) {
			activity.showMessageDialog("", "Please enter a valid Unit Price");
			return;
		}

		String txtItem 	  	= itemField.getText().toString().trim();
		String txtQuantity 	= quantityField.getText().toString();
		String txtPrice 	= priceField.getText().toString();

		activity.insertListRow(listId, txtItem, txtQuantity, txtPrice);
		
		// The line is inserted before this check, so a first-time item is recorded with the price
		// just entered, while an existing item keeps its stored record.
		if(activity.hasItems(txtItem) == false)
			activity.addItemRecord(txtItem, txtPrice, false);

		itemField.setText("");
		// Quantity resets to 1 rather than empty, so the next entry passes the quantity check
		// without typing.
		quantityField.setText("1");
		priceField.setText("");
		activity.showEditList(listId);
	}
}
