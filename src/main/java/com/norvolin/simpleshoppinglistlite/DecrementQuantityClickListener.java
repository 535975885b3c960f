package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.EditText;

class DecrementQuantityClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText quantityField;

	DecrementQuantityClickListener(MainActivity activity, EditText quantityField) {
		this.activity = activity;
		this.quantityField = quantityField;
	}
	
	@Override
	public void onClick(View v) {
		/* set to zero by default */
		int qty = 0;
		try {
			// Empty or non-numeric text makes Integer.valueOf throw, so such text counts as 0.
			qty = Integer.valueOf(quantityField.getText().toString());
		} catch(NumberFormatException e) {
			/* field is invalid, so leave it at zero */
		}
		
		/* can't go below zero */
		if(qty != 0)
			qty--;
		
		// Always written back, so unparsable text is replaced with "0".
		quantityField.setText(String.valueOf(qty));
		
	}
}
