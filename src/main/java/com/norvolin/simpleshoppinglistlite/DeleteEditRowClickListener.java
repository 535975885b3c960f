package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class DeleteEditRowClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final String itemId;
	
	DeleteEditRowClickListener(MainActivity activity, String itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's id is what gets deleted; the list itemId is then redrawn.
		activity.deleteItemsOfList(String.valueOf(v.getId()));
		activity.showEditList(this.itemId);
	}
}
