/*
 * Saves a list row's edited quantity and unit price through updateRow, then redraws list listId.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

class SaveEditRowClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final String listId;
	
	SaveEditRowClickListener(MainActivity activity, String listId) {
		this.activity = activity;
		this.listId = listId;
	}
	
	@Override
	public void onClick(View v) {
		// The fields are found two parents up from the save button, so the button must sit exactly
		// two levels inside the row layout. The button's own view id carries the row id.
		final View rowView = (View)v.getParent().getParent();
		final TextView quantityLabel = (TextView)rowView.findViewById(R.id.txtQty);
		final TextView priceLabel = (TextView)rowView.findViewById(R.id.txtUnitPrice);
		
		final String rowId = String.valueOf(v.getId());
		activity.updateRow(rowId, quantityLabel.getText().toString(), priceLabel.getText().toString());
		activity.showEditList(this.listId);		
	}
}
