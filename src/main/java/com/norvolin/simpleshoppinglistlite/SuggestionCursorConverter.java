/*
 * Turns a suggestion cursor row into the text put in the autocomplete box, using only its Name
 * column; a cursor without that column throws.
 */
package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;

class SuggestionCursorConverter implements SimpleCursorAdapter.CursorToStringConverter {

    final MainActivity activity;

    SuggestionCursorConverter(
        MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(
            cursor.getColumnIndexOrThrow(
                "Name"));
    }
}
