/*
 * Turns a cursor row into the text of its Name column, which the cursor adapter uses as the string
 * for that row.
 */
package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;

class NameColumnConverter implements android.support.v4.widget.SimpleCursorAdapter.CursorToStringConverter {
	final MainActivity activity;

	NameColumnConverter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		// Throws IllegalArgumentException if the cursor has no Name column.
		return cursor.getString(cursor.getColumnIndexOrThrow("Name"));
	}
}
