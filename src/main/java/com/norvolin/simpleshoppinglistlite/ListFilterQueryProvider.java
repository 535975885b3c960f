package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class ListFilterQueryProvider implements FilterQueryProvider {
	final MainActivity activity;
	
	ListFilterQueryProvider(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		final DatabaseHelper dbHelper = activity.dbHelper;

        // Same %-wrapped search as ItemSearchFilter, but the cursor is kept in listSearchCursor instead.
        Cursor cursor = dbHelper.searchItems(dbHelper.getReadableDatabase(), "%" + constraint + "%");          
        activity.listSearchCursor = cursor;
        
        return cursor;
	}
}
