package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

/**
 * Filter for item autocomplete suggestions.
 *
 */
class ItemSearchFilter implements FilterQueryProvider {
	final MainActivity activity;
	
	ItemSearchFilter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		final DatabaseHelper dbHelper = activity.dbHelper;
		
        // Wraps the constraint in % on both sides, so "mil" becomes "%mil%".
        Cursor cursor = dbHelper.searchItems(dbHelper.getReadableDatabase(), "%" + constraint + "%");
        // The cursor is kept in itemSearchCursor as well as returned.
        activity.itemSearchCursor = cursor;
        
        return cursor;
	}
}
