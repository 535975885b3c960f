/*
 * Toggles a row's edit area. Each click refills its quantity and price fields with the values
 * captured at construction, then shows or hides rowView and swaps the expander icon to match.
 */
package com.norvolin.simpleshoppinglistlite;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class EditRowExpanderClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final View rowView;
	private final String quantity;
	private final String price;
	
	EditRowExpanderClickListener(MainActivity activity, View rowView, String quantity, String price) {
	    this.activity = activity;
		this.rowView = rowView;
		this.quantity = quantity;
		this.price = price;
	}
	
	@Override
	public void onClick(View v) {
	    final EditText quantityField = (EditText)rowView.findViewById(R.id.txtQty);
		// The fields are refilled on every click, including when collapsing, so unsaved edits are
		// dropped the next time the row opens.
		quantityField.setText(quantity);
		
		final EditText priceField = (EditText)rowView.findViewById(R.id.txtUnitPrice);
		// Only the price field's input type is set here, and it accepts decimal numbers.
		priceField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
		priceField.setText(price);
		
		// The icon is found inside the clicked view v, not inside rowView.
		final ImageView expander = (ImageView)v.findViewById(R.id.imgExpander);

		if(this.rowView.getVisibility() == View.GONE) {
			this.rowView.setVisibility(View.VISIBLE);
			expander.setImageResource(R.drawable.expander_open_white);
		} else {
			this.rowView.setVisibility(View.GONE);
			expander.setImageResource(R.drawable.expander_closed_white);
		}
	}
}
