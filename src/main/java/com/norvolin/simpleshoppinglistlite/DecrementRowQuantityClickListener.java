package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

class DecrementRowQuantityClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final View rowView;

	DecrementRowQuantityClickListener(MainActivity activity, View rowView) {
		this.activity = activity;
		this.rowView = rowView;
	}
	
	@Override
	public void onClick(View v) {
		// Reads and writes txtQty inside rowView. Unparsable text counts as zero and is written
		// back as 0.
		final TextView quantityLabel = (TextView)rowView.findViewById(R.id.txtQty);
		
		/* set to zero by default */
		int qty = 0;
		try {
			qty = Integer.valueOf(quantityLabel.getText().toString());
		} catch(NumberFormatException e) {
			/* field is invalid, so leave it at zero */
		}
		
		/* can't go below zero */
		if(qty != 0)
			qty--;
		quantityLabel.setText(String.valueOf(qty));
	}
}
