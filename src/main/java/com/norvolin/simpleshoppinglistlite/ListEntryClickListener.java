/*
 * Passes a tapped list row to toggleMyLists. The row carries its list id as its view id, set in
 * ShowMyListsClickListener.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class ListEntryClickListener implements View.OnClickListener {
	final ShowMyListsClickListener owner;
	
	ListEntryClickListener(ShowMyListsClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.toggleMyLists(v);
	}
}
