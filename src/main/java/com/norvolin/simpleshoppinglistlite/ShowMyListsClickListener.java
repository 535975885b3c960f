/*
 * Rebuilds the My Lists screen. It puts myListsView in the content area, marks the My Lists tab
 * selected, then fills layoutLists with one inflated row per list from queryAllLists. Each row
 * shows the name, formatted total, item count and creation text, carries the list id as its view
 * id, and responds to taps through ListEntryClickListener.
 */
package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShowMyListsClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ShowMyListsClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.contentLayout.removeAllViews();
		activity.contentLayout.addView(activity.myListsView);
		
		activity.styleTab(activity.itemMasterTab, activity.labels.get("ItemMaster"));
		activity.styleTab(activity.createListTab, activity.labels.get("CreateList"));
		activity.styleSelectedTab(activity.myListsTab, activity.labels.get("MyLists"));
		
		LinearLayout listContainer = (LinearLayout)activity.findViewById(R.id.layoutLists);
		// Old rows are removed first, so repeated clicks don't duplicate entries.
		listContainer.removeAllViews();
		
		/*
		 * Load all existing lists.
		 */
		Cursor cursor = activity.queryAllLists();
    	// A null or empty cursor leaves the container empty.
    	if(cursor != null && cursor.getCount() > 0) {
	    	while(cursor.moveToNext()) {
				View listRow = View.inflate(activity.getBaseContext(), R.layout.my_lists_item, null);
		    	TextView txtName	 	= (TextView)listRow.findViewById(R.id.txtName);
		    	TextView txtTotal	 	= (TextView)listRow.findViewById(R.id.txtTotal);
		    	TextView txtNoItems	 	= (TextView)listRow.findViewById(R.id.txtNoItems);
		    	TextView txtCreated	 	= (TextView)listRow.findViewById(R.id.txtCreated);
	    	    
	    		txtName.setText(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
	    	    txtTotal.setText(activity.formatPrice(cursor.getString(cursor.getColumnIndexOrThrow("TotalListPrice"))));
	    	    // A null item count is shown as 0.
	    	    txtNoItems.setText(activity.firstNonNull(cursor.getString(cursor.getColumnIndexOrThrow("NumListItems")), "0"));
	    	    txtCreated.setText(cursor.getString(cursor.getColumnIndexOrThrow("Created")));
	    	    // The list id becomes the view id, and ListEntryClickListener hands this row to
	    	    // toggleMyLists.
	    	    listRow.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
	    	    listRow.setOnClickListener(new ListEntryClickListener(ShowMyListsClickListener.this));
	    	    
	        	listContainer.addView(listRow);
	    	}
    	}
    	if(cursor != null) {
    		// Closed after the loop, once every row has copied the strings it shows.
    		cursor.close();
    	}
	}
}
