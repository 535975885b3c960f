package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

/**
 * Copies the lines of list sourceListId into a new list named from nameView. Blank names and names
 * already in use are refused, then My Lists is shown.
 */
class CopyListClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final TextView nameView;
	private final String sourceListId;
	
	CopyListClickListener(MainActivity activity, TextView nameView, String sourceListId) {
		this.activity = activity;
		this.nameView = nameView;
		this.sourceListId = sourceListId;
	}
	
	@Override
	public void onClick(View v) {
		String listName = nameView.getText().toString().trim();
		if(listName.equalsIgnoreCase("")) {
			activity.showMessageDialog("", "Please enter a List Name.");
			return;
		}
		
		/* Check for other lists with the same name. */
		Cursor cursor = activity.dbHelper.findListIdByName(activity.dbHelper.getReadableDatabase(), listName);
		if(cursor == null || cursor.getCount() <= 0) {
			cursor.close();
		} else {
			activity.showMessageDialog("", "A List with the name \"" + listName + "\" already exists.  Please enter another.");
	    	cursor.close();
			return;
		}
		
		// Stored as text: abbreviated month, day, year and 24-hour time, formatted in the default
		// locale.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MMM d, yyyy HH:mm:ss");
		String dateCreated = sdf.format(new Date());
		activity.copyListRecord(sourceListId, listName, dateCreated);
		// Clicking the tab runs its listener, which rebuilds the view so the new list appears.
		activity.myListsTab.performClick();
	}
}
