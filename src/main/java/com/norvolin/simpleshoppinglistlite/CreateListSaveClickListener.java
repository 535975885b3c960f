package com.norvolin.simpleshoppinglistlite;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import java.util.Date;

/**
 * Save button of the create list tab. Unlike CopyListClickListener, it opens the new list
 * instead of returning to My Lists.
 */
class CreateListSaveClickListener implements View.OnClickListener {
	final ShowNewListClickListener owner;
	private final EditText nameField;
	
	CreateListSaveClickListener(ShowNewListClickListener owner, EditText nameField) {
		this.owner = owner;
		this.nameField = nameField;
	}
	
    /**
     * Creates a new list and opens it for editing.
     */
	@Override
	public void onClick(View v) {
		String listName = nameField.getText().toString().trim();
		if(listName.equalsIgnoreCase("")) {
			owner.activity.showMessageDialog("", "Please enter a List Name.");
			return;
		}
		
		/* Check for other lists with the same name. */
		Cursor cursor = owner.activity.dbHelper.findListIdByName(owner.activity.dbHelper.getReadableDatabase(), listName);
		if(cursor == null || cursor.getCount() <= 0) {
			cursor.close();
		} else {
			owner.activity.showMessageDialog("", "A List with the name \"" + listName + "\" already exists.  Please enter another.");
	    	cursor.close();
			return;
		}
		
		// Same pattern as CopyListClickListener, formatted in the default locale.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MMM d, yyyy HH:mm:ss");
		String dateCreated = sdf.format(new Date());
		
		long newId = owner.activity.insertRecord(listName, dateCreated);	    
	    // Only a nonzero id opens the editor; 0 leaves the create form in place.
	    if(newId != 0)
	    	owner.activity.showEditList(String.valueOf(newId));
	}
}
