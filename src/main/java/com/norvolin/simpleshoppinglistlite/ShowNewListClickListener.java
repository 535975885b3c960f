/*
 * Switches the content area to the create list view and marks the Create List tab selected. It
 * then clears the name field and attaches a new CreateListSaveClickListener to the add button
 * before calling showInterstitial.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ShowNewListClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ShowNewListClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.contentLayout.removeAllViews();
		activity.contentLayout.addView(activity.createListView);
		
		activity.styleTab(activity.itemMasterTab, activity.labels.get("ItemMaster"));
		activity.styleSelectedTab(activity.createListTab, activity.labels.get("CreateList"));
		activity.styleTab(activity.myListsTab, activity.labels.get("MyLists"));
		
		final EditText nameField = (EditText)activity.createListView.findViewById(R.id.txtName);
		nameField.setText("");
		
		final Button createButton = (Button)activity.createListView.findViewById(R.id.btnAddList);
		// This replaces any earlier listener on the button, and the save listener reaches the
		// activity through this owner.
		createButton.setOnClickListener(new CreateListSaveClickListener(this, nameField));
		
		activity.showInterstitial();
	}
}
