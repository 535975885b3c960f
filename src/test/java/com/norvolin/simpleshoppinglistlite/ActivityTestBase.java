package com.norvolin.simpleshoppinglistlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts MainActivity as the host does and drives its real views. */
abstract class ActivityTestBase {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A button by its word: Save and Delete of a line carry the line's row id as their view id. */
	static View button(View root, String word) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	/** The editor under a line: its view id is replaced by the line's row id. */
	static View detail(View line) {
		return ((ViewGroup) line).getChildAt(1);
	}

	static CheckBox checkBox(View line) {
		return (CheckBox) ((ViewGroup) line.findViewById(R.id.layoutListItemHeader)).getChildAt(0);
	}

	void tab(int id) {
		click(activity.findViewById(id));
	}

	View screen() {
		return activity.contentLayout.getChildAt(0);
	}

	View row(int layoutId, int index) {
		return ((LinearLayout) activity.findViewById(layoutId)).getChildAt(index);
	}

	int rows(int layoutId) {
		return ((LinearLayout) activity.findViewById(layoutId)).getChildCount();
	}

	/** The showing dialog's message, closed with its button; null when no dialog shows. */
	String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing())
			return null;
		String msg = shadowOf(dialog).getMessage().toString();
		click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		return msg;
	}

	/** Through the Create New List tab; returns the id that Edit List opened. */
	String createList(String name) {
		tab(R.id.txtCreateList);
		type(activity.createListView, R.id.txtName, name);
		click(activity.createListView.findViewById(R.id.btnAddList));
		return (String) activity.editListView.getTag();
	}

	/** On Edit List: fills the add row and presses Add. */
	void addLine(String item, String qty, String price) {
		type(activity.editListView, R.id.autoCompleteTextView1, item);
		type(activity.editListView, R.id.txtQtyParent, qty);
		type(activity.editListView, R.id.txtUnitPriceParent, price);
		click(activity.editListView.findViewById(R.id.btnAdd));
	}

	/** On My Lists: taps the row of that list. */
	void tapList(String listId) {
		click(activity.findViewById(Integer.parseInt(listId)));
	}

	/**
	 * Types into the search box, waits for the adapter's filter, and picks the first suggestion as
	 * the dropdown does: the box gets the converted text, then the item listener gets the list.
	 */
	void pickFirst(AutoCompleteTextView box, String typed) throws InterruptedException {
		box.requestFocus();
		box.setText(typed);
		CursorAdapter adapter = (CursorAdapter) box.getAdapter();
		for (int i = 0; i < 250 && adapter.getCount() == 0; i++) {
			Thread.sleep(20);
			idle();
		}
		ListView dropDown = new ListView(activity);
		dropDown.setAdapter(adapter);
		box.setText(adapter.convertToString((Cursor) adapter.getItem(0)));
		box.getOnItemClickListener().onItemClick(dropDown, null, 0, adapter.getItemId(0));
		idle();
	}

	int count(String sql, String... args) {
		Cursor c = activity.dbHelper.getReadableDatabase().rawQuery(sql, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}
}
