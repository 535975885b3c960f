/*
 * Checks the refusals and arithmetic that the jobs rely on: refused list, line and item input,
 * quantity stepper bounds, number parsing and formatting, totals, and how the search icon and the
 * list menu react to focus and touch. Refusals are read through message, which returns the showing
 * dialog's text and closes it, or null when no dialog shows. Small helpers fill a form, press one
 * button and return that message, so each assertion pairs one input with its expected refusal.
 */
package com.norvolin.simpleshoppinglistlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and refusals that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends ActivityTestBase {

	@Test
	public void listNamesAreRefusedWhenEmptyOrInUse() {
		String id = createList("Week");
		// Two spaces count as empty because names are trimmed. "Week" is refused because a list
		// with that name already exists.
		assertEquals("Please enter a List Name.", refusedCreate("  "));
		assertEquals("A List with the name \"Week\" already exists.  Please enter another.", refusedCreate("Week"));

		tab(R.id.txtMyLists);
		tapList(id);
		click(activity.findViewById(R.id.txtCopy));
		// The copy form applies the same two refusals.
		type(screen(), R.id.txtName, "");
		click(screen().findViewById(R.id.btnAddList));
		assertEquals("Please enter a List Name.", message());
		type(screen(), R.id.txtName, "Week");
		click(screen().findViewById(R.id.btnAddList));
		assertTrue(message().startsWith("A List with the name \"Week\" already exists."));
		// Only the original list remains after the four refused attempts.
		assertEquals(1, count("select count(*) from List"));
	}

	/**
	 * Runs createList and returns the refusal; null would mean the name was accepted.
	 */
	private String refusedCreate(String name) {
		createList(name);
		return message();
	}

	@Test
	public void addLineRefusesNoItemAFractionalQuantityOrABadPrice() {
		createList("Week");
		// Each call breaks one field: a blank item, a fractional quantity of 1.5, then a price of
		// "one".
		addLine(" ", "1", "1");
		assertEquals("Please enter an Item", message());
		addLine("Milk", "1.5", "1");
		assertEquals("Please enter a valid Quantity", message());
		addLine("Milk", "2", "one");
		assertEquals("Please enter a valid Unit Price", message());
		// No line was added, and the add row keeps the last typed quantity of 2 after a refusal.
		assertEquals(0, rows(R.id.layoutListEdit));
		assertEquals("2", text(activity.editListView, R.id.txtQtyParent));
	}

	@Test
	public void itemMasterRefusesNoSelectionAnEmptyNameABadPriceOrANameInUse() throws Exception {
		tab(R.id.txtItemMaster);
		View form = activity.findViewById(R.id.layoutItemEdit);
		// Save is refused until an item has been picked.
		click(form.findViewById(R.id.btnSave));
		assertEquals("Please select an existing Item", message());
		pickFirst((android.widget.AutoCompleteTextView) form.findViewById(R.id.autoCompleteTextView1), "mil");
		assertEquals("Please enter an Item Name", saved(form, "", "1"));
		assertEquals("Please enter a valid Unit Price", saved(form, "Milk", ""));
		// Bread is another seeded item, so taking its name is refused.
		assertEquals("An Item with that name already exists.", saved(form, "Bread", "1"));
		// Changing only the case of the picked item's own name is accepted and stored as MILK at
		// 1.25.
		assertNull(saved(form, "MILK", "1.25"));
		assertEquals(1, count("select count(*) from Item where Name = 'MILK' and UnitPrice = '1.25'"));

		click(activity.findViewById(R.id.txtAddNew));
		form = activity.findViewById(R.id.layoutItemAdd);
		assertEquals("Please enter an Item Name", added(form, "", "1"));
		assertEquals("Please enter a valid Unit Price", added(form, "Saffron", "x"));
		assertEquals("An Item with that name already exists.", added(form, "Bread", "1"));
		// A refused add keeps the typed name in the form.
		assertEquals("Bread", text(form, R.id.txtName));
	}

	private String saved(View form, String name, String price) {
		return submitted(form, name, price, R.id.btnSave);
	}

	private String added(View form, String name, String price) {
		return submitted(form, name, price, R.id.btnAdd);
	}

	/**
	 * Types the name and price, presses the button and returns the dialog message, or null when
	 * none showed.
	 */
	private String submitted(View form, String name, String price, int buttonId) {
		type(form, R.id.txtName, name);
		type(form, R.id.txtUnitPrice, price);
		click(form.findViewById(buttonId));
		return message();
	}

	@Test
	public void quantityButtonsStayWithinZeroAnd999() {
		String id = createList("Week");
		addLine("Milk", "1", "1");
		View edit = activity.editListView;
		assertBounds(edit.findViewById(R.id.txtQtyParent), button(edit, "-"), button(edit, "+"));
		View detail = detail(row(R.id.layoutListEdit, 0));
		assertBounds(detail.findViewById(R.id.txtQty), button(detail, "-"), button(detail, "+"));
		activity.showShopList(id);
		detail = detail(row(R.id.layoutListShop, 0));
		assertBounds(detail.findViewById(R.id.txtQty), button(detail, "-"), button(detail, "+"));
	}

	/**
	 * Minus stops at 0 and plus stops at 999. From 999, minus gives 998, and plus on a non-number
	 * gives 1.
	 */
	private static void assertBounds(View field, View minus, View plus) {
		TextView qty = (TextView) field;
		qty.setText("0");
		click(minus);
		assertEquals("0", qty.getText().toString());
		qty.setText("999");
		click(plus);
		assertEquals("999", qty.getText().toString());
		click(minus);
		assertEquals("998", qty.getText().toString());
		qty.setText("x");
		click(plus);
		assertEquals("1", qty.getText().toString());
	}

	@Test
	public void pricesAndNumbersAreReadAndShownByTheirRules() {
		// formatPrice pads to two decimals (3.5 to 3.50), keeps at most six decimals (1.2345671 to
		// 1.234567), and shows null as 0.00.
		assertEquals("3.50", activity.formatPrice("3.5"));
		assertEquals("1.234567", activity.formatPrice("1.2345671"));
		assertEquals("0.00", activity.formatPrice(null));
		assertTrue(activity.isFloat("1.5"));
		// A comma is not accepted as the decimal separator. 3000000000 is refused as an integer
		// even though it has no decimal point, so whole numbers have an upper limit.
		assertFalse(activity.isFloat("1,5"));
		assertTrue(activity.isInteger("12"));
		assertFalse(activity.isInteger("1.0"));
		assertFalse(activity.isInteger("3000000000"));
	}

	@Test
	public void totalsSplitPickedFromUnpickedAndCountsSumQuantities() {
		String empty = createList("Empty");
		String id = createList("Week");
		addLine("Milk", "2", "1.50");
		addLine("Bread", "3", "2");
		activity.updatePicked(String.valueOf(count("select id from ListItem where Name = 'Bread'")), "true");
		android.database.Cursor totals = activity.queryRunningTotal(id);
		totals.moveToFirst();
		assertEquals(6.0, totals.getDouble(0), 0);
		assertEquals(3.0, totals.getDouble(1), 0);
		assertEquals(9.0, totals.getDouble(2), 0);
		totals.close();
		// A list with no lines totals 0.00 rather than nothing.
		assertEquals("0.00", activity.getListTotal(empty));

		tab(R.id.txtMyLists);
		// On My Lists the empty list shows 0 items and 0.00, and Week shows 2 + 3 = 5 items.
		assertEquals("0", text(activity.findViewById(Integer.parseInt(empty)), R.id.txtNoItems));
		assertEquals("0.00", text(activity.findViewById(Integer.parseInt(empty)), R.id.txtTotal));
		assertEquals("5", text(activity.findViewById(Integer.parseInt(id)), R.id.txtNoItems));
	}

	@Test
	public void touchingTheTopBarClosesTheMenu() {
		String id = createList("Week");
		tab(R.id.txtMyLists);
		tapList(id);
		// A touch down at (1, 1) on the main layout must close the menu and clear the row's
		// selection.
		long now = SystemClock.uptimeMillis();
		activity.findViewById(R.id.main)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, activity.findViewById(R.id.action_bar_my_lists).getVisibility());
		assertFalse(activity.findViewById(Integer.parseInt(id)).isSelected());
	}

	@Test
	public void searchIconHidesWhileFocusedAndReturnsOnlyWhenLeftEmpty() {
		createList("Week");
		assertSearchIcon(activity.editListView.findViewById(R.id.autoCompleteTextView1),
				activity.editListView.findViewById(R.id.txtQtyParent));
		tab(R.id.txtItemMaster);
		View form = activity.findViewById(R.id.layoutItemEdit);
		assertSearchIcon(form.findViewById(R.id.autoCompleteTextView1), form.findViewById(R.id.txtName));
	}

	/**
	 * Index 2 of getCompoundDrawables is the right-hand drawable, where the search icon sits.
	 */
	private static void assertSearchIcon(View searchView, View other) {
		TextView search = (TextView) searchView;
		// Focusing the other field first makes the search box's gain of focus a real change.
		other.requestFocus();
		search.requestFocus();
		assertNull(search.getCompoundDrawables()[2]);
		other.requestFocus();
		assertNotNull(search.getCompoundDrawables()[2]);
		search.requestFocus();
		// With text typed, leaving the box keeps the icon hidden. The text is cleared afterwards
		// so the field ends as it started.
		search.setText("x");
		other.requestFocus();
		assertNull(search.getCompoundDrawables()[2]);
		search.setText("");
	}
}
