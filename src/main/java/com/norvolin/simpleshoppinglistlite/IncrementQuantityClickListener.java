/*
 * Raises the quantity in an editable field by one on each click, capped at 999.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.EditText;

class IncrementQuantityClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText quantityField;
	
	IncrementQuantityClickListener(final MainActivity activity, EditText quantityField) {
	    this.activity = activity;
		this.quantityField = quantityField;
	}
	
	@Override
	public void onClick(View v) {
		/* set to zero by default */
		int qty = 0;
		// Empty or non-integer text is treated as 0, so the click writes 1.
		try {
			qty = Integer.valueOf(quantityField.getText().toString());
		} catch(NumberFormatException e) {
			/* field is invalid, so leave it at zero */
		}
		
		// At 999 or above nothing changes and the field keeps its text, e.g. 999 stays 999.
		if(qty < 999) {
			qty++;
			quantityField.setText(String.valueOf(qty));
		}
	}
}
