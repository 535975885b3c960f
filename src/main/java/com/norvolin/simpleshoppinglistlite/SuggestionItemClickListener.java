/*
 * Reads the UnitPrice column from the cursor row the adapter gives for the chosen suggestion, then
 * puts that price in the price field and sets quantity to 1.
 */
package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Listener to auto-populate the quantity and unit price when an autosuggestion
 * is selected.
 *
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	private final EditText quantityField;
	private final EditText priceField;
	
	SuggestionItemClickListener(MainActivity activity, EditText quantityField, EditText priceField) {
		this.activity = activity;
		this.quantityField = quantityField;
		this.priceField = priceField;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View row, int position, long rowId) {
    	// The cast requires a cursor-backed adapter, whose item at a position is its cursor moved
    	// to that row.
    	Cursor pRow = (Cursor)parent.getItemAtPosition(position);
    	String unitPrice = pRow.getString(pRow.getColumnIndexOrThrow("UnitPrice"));
    	
    	// Quantity resets to 1 even if the user had typed another value.
    	quantityField.setText("1");
    	priceField.setText(unitPrice);
	}
}
