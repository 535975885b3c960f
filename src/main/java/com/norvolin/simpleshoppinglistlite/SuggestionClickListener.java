/*
 * Handles a tap on an item-search suggestion. The chosen row's name and price are loaded into the
 * item name and price fields, the search box is cleared and focus moves to the name field. The
 * item's _id becomes the tag of both the save and delete buttons, and its name becomes the item
 * view's tag.
 */
package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;
    private final EditText nameField;
    private final EditText priceField;
    private final AutoCompleteTextView searchView;
    private final View itemView;
    private final Button saveButton;
    private final Button deleteButton;

    SuggestionClickListener(
        MainActivity activity,
        EditText nameField,
        EditText priceField,
        AutoCompleteTextView searchView,
        View itemView,
        Button saveButton,
        Button deleteButton) {
        this.activity = activity;
        this.nameField = nameField;
        this.priceField = priceField;
        this.searchView = searchView;
        this.itemView = itemView;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public void onItemClick(AdapterView av, View v, int position, long id) {
        // The adapter's item is its cursor moved to the tapped row, so that cursor must carry the
        // Name, UnitPrice and _id columns that searchItems selects.
        Cursor cursor = (Cursor) av.getItemAtPosition(position);
        String name = cursor.getString(
            cursor.getColumnIndexOrThrow(
                "Name"));
        String price = cursor.getString(
            cursor.getColumnIndexOrThrow(
                "UnitPrice"));
        String searchId = cursor.getString(
            cursor.getColumnIndexOrThrow(
                "_id"));
        nameField.setText(name);
        priceField.setText(price);
        searchView.setText("");
        //clear focus searchview
        nameField.requestFocus();
        itemView.setTag(name);
        saveButton.setTag(searchId);
        deleteButton.setTag(searchId);
    }
}
