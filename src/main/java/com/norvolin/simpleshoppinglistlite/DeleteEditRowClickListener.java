package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class DeleteEditRowClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final String listId;
	
	DeleteEditRowClickListener(MainActivity activity, String listId) {
		this.activity = activity;
		this.listId = listId;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's id is what gets deleted; the list listId is then redrawn.
		activity.deleteListItemRecord(String.valueOf(v.getId()));
		activity.showEditList(this.listId);
	}
}
