/*
 * Adds one to the quantity shown in a list row's txtQty view, capped at 999, the same rule
 * IncrementQuantityClickListener applies to a standalone field.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

class IncrementRowQuantityClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final View rowView;
	
	IncrementRowQuantityClickListener(final MainActivity activity, View rowView) {
	    this.activity = activity;
		this.rowView = rowView;
	}
	
	@Override
	public void onClick(View v) {
        // The view is looked up on every click, so it reads whatever text the row shows at that
        // moment.
        final TextView quantityLabel = (TextView)rowView.findViewById(R.id.txtQty);
		
		/* set to zero by default */
		int qty = 0;
		try {
			qty = Integer.valueOf(quantityLabel.getText().toString());
		} catch(NumberFormatException e) {
			/* field is invalid, so leave it at zero */
		}
		
		// Non-numeric text counts as 0 and becomes 1, and values of 999 or more are left
		// unchanged.
		if(qty < 999) {
			qty++;
			quantityLabel.setText(String.valueOf(qty));
		}
	}
}
