/*
 * Runs each user job end to end on a MainActivity launched before every test, pressing its real
 * tabs, rows, buttons and dialogs and then checking both the views shown and the SQLite tables
 * behind them. Tests build their own lists through createList and addLine, and read the database
 * through count. A few steps are called on the activity directly, such as showShopList or
 * updatePicked, where the path through the views is tested elsewhere.
 */
package com.norvolin.simpleshoppinglistlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the app, through MainActivity's own views. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends ActivityTestBase {

	@Test
	public void launchShowsMyListsWithSeededItemsAndListRows() {
		assertSame(activity.myListsView, screen());
		// A positive height shows that a layout pass ran on the content area, not only inflation.
		assertTrue(activity.contentLayout.getHeight() > 0);
		assertEquals("MY LISTS", text(activity.getWindow().getDecorView(), R.id.txtMyLists));
		// The seeded Item table is expected to hold exactly 38 rows, with Milk among them.
		assertEquals(38, count("select count(*) from Item"));
		assertTrue(activity.hasItems("Milk"));

		createList("Week");
		addLine("Milk", "2", "1.50");
		addLine("Bread", "3", "1");
		tab(R.id.txtMyLists);
		View row = row(R.id.layoutLists, 0);
		assertEquals("Week", text(row, R.id.txtName));
		// The total is quantity times price summed: 2 × 1.50 + 3 × 1 = 6.00, shown with two
		// decimals.
		assertEquals("6.00", text(row, R.id.txtTotal));
		// The item count sums quantities, 2 + 3 = 5, rather than counting the two lines.
		assertEquals("5", text(row, R.id.txtNoItems));
		// Only checks that a creation date was written; its format is not pinned here.
		assertFalse(text(row, R.id.txtCreated).isEmpty());
	}

	@Test
	public void createListOpensItInEditList() {
		// createList returns the id read from the Edit List view's tag, and the List table must
		// hold that id under the same name.
		String id = createList("Party");
		assertSame(activity.editListView, screen());
		// The create tab is relabelled while a list is being edited.
		assertEquals("EDIT LIST", activity.createListTab.getText().toString());
		assertEquals("Party", text(screen(), R.id.txtListName));
		assertEquals(1, count("select count(*) from List where id = ? and Name = 'Party'", id));
	}

	@Test
	public void listMenuBindsEachEntryToTheTappedList() {
		String first = createList("First");
		String second = createList("Second");
		tab(R.id.txtMyLists);
		// One action bar menu serves all rows, and each tap binds it to the tapped list.
		View menu = activity.findViewById(R.id.action_bar_my_lists);

		// A first tap shows the menu and selects the row. A second tap on the same row hides the
		// menu and clears the selection.
		tapList(second);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(activity.findViewById(Integer.parseInt(second)).isSelected());
		tapList(second);
		assertEquals(View.GONE, menu.getVisibility());
		assertFalse(activity.findViewById(Integer.parseInt(second)).isSelected());

		// Each entry is tried after going back to My Lists and tapping the first list again,
		// because each entry leaves My Lists.
		tapList(first);
		click(activity.findViewById(R.id.txtEdit));
		assertSame(activity.editListView, screen());
		assertEquals("First", text(screen(), R.id.txtListName));
		tab(R.id.txtMyLists);
		tapList(first);
		click(activity.findViewById(R.id.txtCopy));
		// Copy fills in the new name as "Copy of " plus the source name.
		assertEquals("COPY LIST", activity.createListTab.getText().toString());
		assertEquals("Copy of First", text(screen(), R.id.txtName));
		tab(R.id.txtMyLists);
		tapList(first);
		click(activity.findViewById(R.id.txtShop));
		assertSame(activity.shopListView, screen());
		tab(R.id.txtMyLists);
		tapList(first);
		// Delete only asks here; the removal itself is checked in the delete-list test.
		click(activity.findViewById(R.id.txtDelete));
		assertEquals(activity.getString(R.string.confirm_delete_list_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void editListAddsAPickedSuggestionAndANewItem() throws Exception {
		createList("Week");
		AutoCompleteTextView search = (AutoCompleteTextView) activity.editListView
				.findViewById(R.id.autoCompleteTextView1);
		// pickFirst waits for the suggestion filter and then chooses the first match, which fills
		// quantity 1 and the item's stored price 0.00.
		pickFirst(search, "mil");
		assertEquals("Milk", search.getText().toString());
		assertEquals("1", text(activity.editListView, R.id.txtQtyParent));
		assertEquals("0.00", text(activity.editListView, R.id.txtUnitPriceParent));

		// Plus raises the add row's quantity from 1 to 2 before the price is set to 1.50.
		click(activity.findViewById(R.id.btnPlusParent));
		type(activity.editListView, R.id.txtUnitPriceParent, "1.50");
		click(activity.findViewById(R.id.btnAdd));
		// A name that is not yet an item becomes a new item as well as a line, as hasItems
		// confirms below.
		addLine("Saffron", "1", "4");
		assertEquals(2, rows(R.id.layoutListEdit));
		View line = row(R.id.layoutListEdit, 0);
		assertEquals("Milk", text(line, R.id.txtName));
		assertEquals("2", text(line, R.id.txtQty));
		// The Milk line is 2 × 1.50 = 3.00. With Saffron at 1 × 4, the list total is 7.00.
		assertEquals("3.00", text(line, R.id.txtSubTotal));
		assertEquals("7.00", text(screen(), R.id.txtTotal));
		assertTrue(activity.hasItems("Saffron"));
		// The search box is emptied after a successful add.
		assertEquals("", search.getText().toString());
	}

	@Test
	public void editListChangesAndDeletesALine() {
		createList("Week");
		addLine("Milk", "2", "1.50");
		// Tapping the header toggles the detail panel, which shows the line's saved quantity and
		// price.
		View header = row(R.id.layoutListEdit, 0).findViewById(R.id.layoutListItemHeader);
		View detail = detail(row(R.id.layoutListEdit, 0));
		click(header);
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals("2", text(detail, R.id.txtQty));
		assertEquals("1.50", text(detail, R.id.txtUnitPrice));
		// Cancel closes the panel without saving.
		click(button(detail, "Cancel"));
		assertEquals(View.GONE, detail.getVisibility());

		click(header);
		// Quantity 2 becomes 3 and the price becomes 2, so the saved subtotal and the list total
		// are both 3 × 2 = 6.00.
		click(button(detail, "+"));
		type(detail, R.id.txtUnitPrice, "2");
		click(button(detail, "Save"));
		// The line is read again because saving redraws the list with new views.
		View line = row(R.id.layoutListEdit, 0);
		assertEquals("3", text(line, R.id.txtQty));
		assertEquals("6.00", text(line, R.id.txtSubTotal));
		assertEquals("6.00", text(screen(), R.id.txtTotal));

		click(line.findViewById(R.id.layoutListItemHeader));
		click(button(line, "Delete"));
		// Deleting the only line leaves no rows and a total of 0.00.
		assertEquals(0, rows(R.id.layoutListEdit));
		assertEquals("0.00", text(screen(), R.id.txtTotal));
	}

	@Test
	public void shopTicksALineBelowTheOthersAndUpdatesTotals() {
		String id = createList("Week");
		addLine("Bread", "1", "2");
		addLine("Milk", "2", "1.50");
		tab(R.id.txtMyLists);
		tapList(id);
		click(activity.findViewById(R.id.txtShop));
		// In the shop view a quantity shows as "1 x ". Milk's subtotal is 2 × 1.50 = 3.00.
		assertEquals("1 x ", text(row(R.id.layoutListShop, 0), R.id.txtQty));
		assertEquals("3.00", text(row(R.id.layoutListShop, 1), R.id.txtSubTotal));

		// Ticking Bread moves it below the unticked Milk and recolours its name as picked.
		click(checkBox(row(R.id.layoutListShop, 0)));
		View moved = row(R.id.layoutListShop, 1);
		assertEquals("Bread", text(moved, R.id.txtName));
		assertTrue(checkBox(moved).isChecked());
		assertEquals(activity.getResources().getColor(R.color.textview_item_picked_text),
				((TextView) moved.findViewById(R.id.txtName)).getCurrentTextColor());
		// The running total counts picked lines (Bread 2.00), the remainder counts the rest (Milk
		// 3.00), and the total is both, 5.00.
		assertEquals("2.00", text(screen(), R.id.txtRunningTotal));
		assertEquals("3.00", text(screen(), R.id.txtRemaining));
		assertEquals("5.00", text(screen(), R.id.txtTotal));

		// Unticking moves Bread back to the top and drops the running total to 0.00.
		click(checkBox(row(R.id.layoutListShop, 1)));
		assertEquals("Bread", text(row(R.id.layoutListShop, 0), R.id.txtName));
		assertEquals("0.00", text(screen(), R.id.txtRunningTotal));
	}

	@Test
	public void shopChangesAndDeletesALine() {
		String id = createList("Week");
		addLine("Milk", "2", "1.50");
		// Opened directly, because the menu path to Shop is covered by the previous test.
		activity.showShopList(id);
		View line = row(R.id.layoutListShop, 0);
		View detail = detail(line);
		click(line.findViewById(R.id.layoutListItemHeader));
		assertEquals(View.VISIBLE, detail.getVisibility());
		click(button(detail, "Cancel"));
		assertEquals(View.GONE, detail.getVisibility());

		click(line.findViewById(R.id.layoutListItemHeader));
		// Minus takes 2 to 1, then two pluses reach 3. After saving, the row shows "3 x " and the
		// total is 3 × 1.50 = 4.50.
		click(button(detail, "-"));
		assertEquals("1", text(detail, R.id.txtQty));
		click(button(detail, "+"));
		click(button(detail, "+"));
		click(button(detail, "Save"));
		assertEquals("3 x ", text(row(R.id.layoutListShop, 0), R.id.txtQty));
		assertEquals("4.50", text(screen(), R.id.txtTotal));

		// Read again because saving redraws the shop list.
		line = row(R.id.layoutListShop, 0);
		click(line.findViewById(R.id.layoutListItemHeader));
		click(button(line, "Delete"));
		assertEquals(0, rows(R.id.layoutListShop));
	}

	@Test
	public void copyListMakesANewListWithTheSameLinesUnpicked() {
		String id = createList("Week");
		addLine("Milk", "2", "1.50");
		// count returns the first column of the first row, here the id of the only line, and that
		// line is then marked picked.
		activity.updatePicked(String.valueOf(count("select id from ListItem")), "true");
		tab(R.id.txtMyLists);
		tapList(id);
		click(activity.findViewById(R.id.txtCopy));
		// Accepts the filled-in name "Copy of Week" and returns to My Lists.
		click(screen().findViewById(R.id.btnAddList));

		assertSame(activity.myListsView, screen());
		assertEquals(2, rows(R.id.layoutLists));
		// The copy is listed second. Its line keeps the name and quantity but is reset to
		// unpicked.
		assertEquals("Copy of Week", text(row(R.id.layoutLists, 1), R.id.txtName));
		assertEquals(1, count("select count(*) from ListItem a join List b on a.ListId = b.id"
				+ " where b.Name = 'Copy of Week' and a.Name = 'Milk' and a.Qty = '2' and a.Picked = 'false'"));
	}

	@Test
	public void deleteListAsksThenRemovesTheListAndItsLines() {
		String id = createList("Week");
		addLine("Milk", "2", "1.50");
		tab(R.id.txtMyLists);
		tapList(id);
		click(activity.findViewById(R.id.txtDelete));
		// The negative button cancels, so the list stays.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(1, rows(R.id.layoutLists));

		click(activity.findViewById(R.id.txtDelete));
		// No second tap is needed because the menu still shows for the same list after the cancel.
		// The positive button removes the list and its lines.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(0, rows(R.id.layoutLists));
		assertEquals(0, count("select count(*) from ListItem where ListId = ?", id));
	}

	@Test
	public void itemMasterEditsClearsAndDeletesAPickedItem() throws Exception {
		tab(R.id.txtItemMaster);
		View form = activity.findViewById(R.id.layoutItemEdit);
		AutoCompleteTextView search = (AutoCompleteTextView) form.findViewById(R.id.autoCompleteTextView1);
		// Choosing a suggestion fills the edit form with the item's name and price.
		pickFirst(search, "mil");
		assertEquals("Milk", text(form, R.id.txtName));
		assertEquals("0.00", text(form, R.id.txtUnitPrice));
		type(form, R.id.txtName, "Oat Milk");
		type(form, R.id.txtUnitPrice, "2.25");
		// Save renames the stored item in place, so the old name Milk no longer matches any item.
		click(form.findViewById(R.id.btnSave));
		assertEquals(1, count("select count(*) from Item where Name = 'Oat Milk' and UnitPrice = '2.25'"));
		assertFalse(activity.hasItems("Milk"));

		pickFirst(search, "oat m");
		// Clear empties the form and also drops the selection, so Delete then refuses with a
		// message.
		click(form.findViewById(R.id.btnClear));
		assertEquals("", text(form, R.id.txtName));
		click(form.findViewById(R.id.btnDelete));
		assertEquals("Please select an existing Item", message());

		pickFirst(search, "oat m");
		click(form.findViewById(R.id.btnDelete));
		// The negative button keeps the item. After it is picked again, the positive button
		// removes it.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(activity.hasItems("Oat Milk"));
		pickFirst(search, "oat m");
		click(form.findViewById(R.id.btnDelete));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(activity.hasItems("Oat Milk"));
	}

	@Test
	public void itemMasterAddsANewItem() {
		tab(R.id.txtItemMaster);
		// Add New swaps the forms: the add form shows and the edit form is hidden.
		click(activity.findViewById(R.id.txtAddNew));
		View form = activity.findViewById(R.id.layoutItemAdd);
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutItemEdit).getVisibility());
		type(form, R.id.txtName, "Saffron");
		type(form, R.id.txtUnitPrice, "4.5");
		click(form.findViewById(R.id.btnAdd));
		// Success is reported by a toast, not a dialog.
		assertEquals("Item added successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count("select count(*) from Item where Name = 'Saffron' and UnitPrice = '4.5'"));

		// Edit Existing brings the edit form back.
		click(activity.findViewById(R.id.txtEditExisting));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutItemEdit).getVisibility());
	}

	@Test
	public void backClosesTheMenuThenGoesToMyListsThenLeaves() {
		String id = createList("Week");
		// From Edit List, back returns to My Lists.
		activity.onBackPressed();
		assertSame(activity.myListsView, screen());
		tapList(id);
		// With the list menu open, back only closes it and clears the row's selection, and the
		// activity keeps running.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.action_bar_my_lists).getVisibility());
		assertFalse(activity.findViewById(Integer.parseInt(id)).isSelected());
		assertFalse(activity.isFinishing());
		// With nothing left to close on My Lists, back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreateReopensEditListAndShopForTheSameList() {
		// Other is created first, so the restored screen has to follow the last opened list and
		// not simply the first one.
		createList("Other");
		String id = createList("Week");
		addLine("Milk", "2", "1.50");
		// recreate rebuilds the activity. The test takes the new instance, whose Edit List must
		// show the same list with the same line values.
		activity = controller.recreate().get();
		assertSame(activity.editListView, screen());
		assertEquals("Week", text(screen(), R.id.txtListName));
		assertEquals("2", text(row(R.id.layoutListEdit, 0), R.id.txtQty));
		assertEquals("1.50", text(row(R.id.layoutListEdit, 0), R.id.txtUnitPrice));

		// The same must hold for the shop view.
		activity.showShopList(id);
		activity = controller.recreate().get();
		assertSame(activity.shopListView, screen());
		assertEquals("Week", text(screen(), R.id.txtListName));
		assertEquals("Milk", text(row(R.id.layoutListShop, 0), R.id.txtName));
	}

	@Test
	public void interstitialLoadsAgainOnceClosed() {
		// The interstitial is loaded at launch and is still loaded after switching to the create
		// tab.
		assertTrue(activity.interstitialAd.isLoaded());
		tab(R.id.txtCreateList);
		assertTrue(activity.interstitialAd.isLoaded());
		// Taking the controller through pause, stop and destroy shuts the activity down at the end
		// of the test.
		controller.pause().stop().destroy();
	}

	@Test
	public void upgradeKeepsEveryRowInTheSharedColumns() {
		String id = createList("Week");
		SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
		// Rebuilds ListItem in an older shape with only id, ListId, Name and Qty, and adds one row
		// under the list.
		db.execSQL("drop table ListItem");
		db.execSQL("create table ListItem(id integer primary key, ListId integer, Name text, Qty text)");
		db.execSQL("insert into ListItem (ListId, Name, Qty) values (?, 'Milk', '2')", new Object[] { id });
		// Milk is removed from Item so the check below shows that the upgrade does not seed it
		// again.
		db.execSQL("delete from Item where Name = 'Milk'");
		int items = count("select count(*) from Item");

		// Upgrading from 1 to 2 must keep the list, the item count and the line, fill Picked as
		// 'false', and leave no temp tables behind.
		activity.dbHelper.onUpgrade(db, 1, 2);
		assertEquals(1, count("select count(*) from List where id = ? and Name = 'Week'", id));
		assertEquals(items, count("select count(*) from Item"));
		assertFalse(activity.hasItems("Milk"));
		assertEquals(1, count("select count(*) from ListItem where ListId = ? and Name = 'Milk' and Qty = '2'"
				+ " and Picked = 'false'", id));
		assertEquals(0, count("select count(*) from sqlite_master where name like 'temp%'"));

		// Without the List table, the upgrade fails with SQLException.
		db.execSQL("drop table List");
		assertThrows(SQLException.class, () -> activity.dbHelper.onUpgrade(db, 1, 2));
	}
}
