/*
 * Runs the shopping-list app as one activity that swaps a single screen at a time into the content
 * container. The screens are the list overview, create, copy, edit, shop and item-master screens.
 * Each show method clears contentLayout, adds one screen view, and restyles the three tabs using
 * text from the labels map. Row views are built from database cursors and given listener objects
 * that hold this activity and call back into its wrapper methods. Those wrappers call
 * DatabaseHelper, catch SQLiteException, show a Toast, and return null, 0 or an empty default. The
 * list id of the edit or shop screen is saved with the instance state and restored in onCreate. A
 * banner ad and an interstitial ad are also managed here.
 */
package com.norvolin.simpleshoppinglistlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.HashMap;

public class MainActivity extends Activity {
	/**
	 * The banner is loaded in onCreate, paused in onPause and destroyed in onDestroy.
	 */
	AdView adView;

	/**
	 * This field and the next are closed in onPause whenever they are non-null.
	 */
	Cursor listSearchCursor;
	Cursor itemSearchCursor;

	/**
	 * These three tabs are restyled on every screen switch. The middle tab shows the title of
	 * whichever create, copy, edit or shop screen is selected.
	 */
	TextView itemMasterTab;
	TextView createListTab;
	TextView myListsTab;

	/**
	 * This holds exactly one screen at a time. onBackPressed and onSaveInstanceState read its
	 * child 0 to find out which screen is showing.
	 */
	LinearLayout contentLayout;

	/**
	 * These screens are inflated once in onCreate and reused, except copyListView, which
	 * showCopyList inflates again on every call.
	 */
	View myListsView;
	View createListView;
	View copyListView;
	View editListView;
	View shopListView;
	View editItemMasterView;

	/**
	 * The helper is created in onCreate before any screen is shown, and closed in onDestroy.
	 */
	DatabaseHelper dbHelper;

	InterstitialAd interstitialAd;
	/**
	 * This request is built once in onCreate and reused by every loadInterstitial call.
	 */
	AdRequest adRequest;
	/**
	 * Tab captions are stored by screen key and filled in onCreate before the first screen is
	 * styled. A key that is not present would give the tab null text.
	 */
	HashMap<String, String> labels = new HashMap<String, String>();

	/**
	 * A null title is simply not set. The single OK button closes the dialog through
	 * CloseDialogListener.
	 */
	void showMessageDialog(String title, String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setNegativeButton("OK", new CloseDialogListener(this));
		if (title != null) {
			alert.setTitle(title);
		}
		alert.setMessage(msg);
		AlertDialog dialog = alert.create();
		// The message view is looked up only after show(), because the dialog builds its views
		// when it is first shown.
		dialog.show();

		// set message font size
		((TextView) dialog.findViewById(android.R.id.message)).setTextSize(12.0F);
	}


	/**
	 * A null price becomes "0". The pattern keeps at least one integer digit and between two and
	 * six decimals. For example, "3" gives "3.00", "2.5" gives "2.50" and "1.1234567" gives
	 * "1.123457". The output uses the default locale's decimal separator. A non-numeric string
	 * throws NumberFormatException from Double.valueOf.
	 */
	String formatPrice(String price) {
		price = firstNonNull(price, "0");
		DecimalFormat myFormatter = new DecimalFormat(
				"#0.00####");
		return myFormatter.format(Double.valueOf(price));
	}

	/**
	 * Returns true when Float.valueOf accepts the text. This includes forms such as "1e3" and text
	 * with surrounding whitespace.
	 */
	boolean isFloat(String input) {
		try {
			Float.valueOf(input);
			return true;
		} catch (NumberFormatException e) {
		}
		return false;
	}

	/**
	 * Returns true only for text that parses as a Java int. "1.5", " 5" and "3000000000" all give
	 * false.
	 */
	boolean isInteger(String input) {
		try {
			Integer.valueOf(input);
			return true;
		} catch (NumberFormatException e) {
		}
		return false;
	}

	/**
	 * Shows the active items of one list and stores the list id as the screen's tag, which
	 * onSaveInstanceState reads back. One expandable row is built per item, and the totals are
	 * refreshed at the end.
	 */
	void showShopList(final String id) {
		contentLayout.removeAllViews();
		contentLayout.addView(shopListView);
		styleTab(this.itemMasterTab, this.labels.get("ItemMaster"));
		styleSelectedTab(this.createListTab, this.labels.get("ShopList"));
		styleTab(this.myListsTab, this.labels.get("MyLists"));
		this.shopListView.setTag(id);
		TextView title = (TextView) this.shopListView
				.findViewById(R.id.txtListName);
		title.setText(getListName(id));
		Cursor shopCursor = queryListItems(id, true);
		// This lookup through the activity works because shopListView was attached to
		// contentLayout just above.
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.layoutListShop);
		listLayout.removeAllViews();
		// For an empty or failed query, the old rows are already cleared and the totals are still
		// refreshed before returning.
		if ((shopCursor == null) || (shopCursor.getCount() <= 0)) {
			if (shopCursor != null) {
				shopCursor.close();
			}
			updateTotals(id);
			return;
		}
		while (shopCursor.moveToNext()) {
			View shopListItem = View.inflate(getBaseContext(),
					R.layout.shop_list_item, null);
			View shopListItemHeader = shopListItem
					.findViewById(R.id.layoutListItemHeader);

			TextView txtName = (TextView) shopListItemHeader
					.findViewById(R.id.txtName);
			TextView txtTotal = (TextView) shopListItemHeader
					.findViewById(R.id.txtSubTotal);
			TextView txtQty = (TextView) shopListItemHeader
					.findViewById(R.id.txtQty);

			String name = shopCursor.getString(shopCursor
					.getColumnIndexOrThrow("Name"));
			String Qty = shopCursor.getString(shopCursor
					.getColumnIndexOrThrow("Qty"));
			// The unit price is formatted first. The subtotal replaces any locale comma with a dot
			// so that Float can parse it. For example, Qty "3" and UnitPrice "1.5" give "1.50",
			// then 4.5, which is shown as "4.50". A Qty that is not an integer string throws.
			String unitprice = formatPrice(shopCursor.getString(shopCursor
					.getColumnIndexOrThrow("UnitPrice")));

			txtName.setText(name);
			txtQty.setText(Qty + " x ");
			txtTotal.setText(formatPrice(String.valueOf(Integer.valueOf(Qty)
					.intValue()
					* Float.valueOf(unitprice.replace(",", ".")).floatValue())));

			View shopListItemDetail = shopListItem
					.findViewById(R.id.layoutListItemDetail);
			// The row id from the "id" column becomes the view id of the detail layout, the delete
			// button, the save button and the checkbox. The listeners for these controls receive
			// only the list id, so the clicked view's id identifies the row.
			int rowId = Integer.valueOf(
					(shopCursor.getString(shopCursor
							.getColumnIndexOrThrow("id")))).intValue();
			shopListItemDetail.setId(rowId);
			shopListItemHeader
					.setOnClickListener(new ExpanderClickListener(this,
							shopListItemDetail, Qty, unitprice));
			((Button) shopListItemDetail.findViewById(R.id.btnMinus))
					.setOnClickListener(new QtyDecrementListener(this,
							shopListItemDetail));
			((Button) shopListItemDetail.findViewById(R.id.btnPlus))
					.setOnClickListener(new QtyIncrementListener(this,
							shopListItemDetail));
			Button btnDelete = (Button) shopListItemDetail
					.findViewById(R.id.btnDelete);
			btnDelete.setId(rowId);
			Button btnCancel = (Button) shopListItemDetail
					.findViewById(R.id.btnCancel);
			Button btnSave = (Button) shopListItemDetail
					.findViewById(R.id.btnSave);
			btnSave.setId(rowId);
			CheckBox chkListItem = (CheckBox) shopListItemHeader
					.findViewById(R.id.chkListItem);
			chkListItem.setId(rowId);

			Boolean picked = false;
			String pickedString = shopCursor.getString(shopCursor
					.getColumnIndexOrThrow("Picked"));
			// Only the text "true", in any case, marks an item as picked. Picked rows have their
			// texts and the expander icon tinted with the picked colour.
			if (pickedString.equalsIgnoreCase("true")) {
				picked = true;
				txtName.setTextColor(getResources().getColor(
						R.color.textview_item_picked_text));
				txtQty.setTextColor(getResources().getColor(
						R.color.textview_item_picked_text));
				txtTotal.setTextColor(getResources().getColor(
						R.color.textview_item_picked_text));
				// tint the expander icon for picked items
				ImageView expander =  (ImageView) shopListItemHeader.findViewById(R.id.imgExpander);
				expander.setColorFilter(getResources().getColor(
						R.color.textview_item_picked_text), PorterDuff.Mode.SRC_IN);
			}

			// The checked state is set before the change listener is attached further down, so
			// this initial value does not trigger PickedChangeListener.
			chkListItem.setChecked(picked);
			btnCancel
			.setOnClickListener(new ViewClickForwarder(this, shopListItemHeader));
			btnDelete.setOnClickListener(new DeleteShopRowClickListener(this, id));
			btnSave.setOnClickListener(new ItemUpdateListener(this, id));
			chkListItem
			.setOnCheckedChangeListener(new PickedChangeListener(this, id));

			listLayout.addView(shopListItem);
		}
		// The cursor is closed before updateTotals runs its own totals query.
		shopCursor.close();
		updateTotals(id);
	}

	/**
	 * Returns whatever addList returns. On an SQLiteException, including one raised while opening
	 * the database, it shows a Toast and returns 0.
	 */
	long insertRecord(String name, String created) {
		long result = 0L;
		try {
			result = this.dbHelper.addList(this.dbHelper.getWritableDatabase(), name,
					created);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to insert into the database:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * This reuses the request field built in onCreate.
	 */
	void loadInterstitial() {
		this.interstitialAd.loadAd(this.adRequest);
	}

	/**
	 * Does nothing unless the interstitial has finished loading.
	 */
	public void showInterstitial()
	{
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}
	}

	/**
	 * A failure is reported only by a Toast. Callers get no result to check.
	 */
	void copyListRecord(String sourceListId, String name, String created) {
		try {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			this.dbHelper.copyList(db, sourceListId, name, created);
		} catch (SQLiteException e) {
			Toast.makeText(
					getBaseContext(),
					"An error occurred while trying to insert into the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * A fresh copy_list view is inflated on each call, so the name field starts from "Copy of "
	 * plus the source list's name. The click listener receives that field and the source list id.
	 */
	void showCopyList(final String id) {
		copyListView = View.inflate(this, R.layout.copy_list, null);
		contentLayout.removeAllViews();
		contentLayout.addView(copyListView);
		styleTab(itemMasterTab, labels.get("ItemMaster"));
		styleSelectedTab(createListTab, labels.get("CopyList"));
		styleTab(myListsTab, labels.get("MyLists"));
		TextView txtName = (TextView) copyListView.findViewById(R.id.txtName);
		txtName.setText("Copy of " + getListName(id));
		Button btnAddList = (Button) copyListView.findViewById(R.id.btnAddList);
		btnAddList
		.setOnClickListener(new CopyListClickListener(this, txtName, id));
	}

	String firstNonNull(String first, String second) {
		return (first != null) ? first : second;
	}

	/**
	 * Clears the selection highlight that toggleMyLists puts on the tapped list row, then hides
	 * the popup.
	 */
	void hideMenu() {
		LinearLayout lists = (LinearLayout) findViewById(R.id.layoutLists);
		for (int i = 0; i < lists.getChildCount(); i++)
			lists.getChildAt(i).setSelected(false);
		hideMyLists();
	}

	/**
	 * Applies the unselected look. styleSelectedTab applies the selected one.
	 */
	void styleTab(TextView tab, String title) {
		tab.setText(title);
		tab.setBackgroundResource(R.drawable.menu_item);
		tab.setTextColor(getResources().getColor(R.color.menu_item_text));
	}

	/**
	 * Any state other than GONE, including INVISIBLE, closes the popup. Otherwise the popup fades
	 * in, the tapped view is highlighted, and the four popup actions are rebound using the tapped
	 * view's id as the list id.
	 */
	void toggleMyLists(View menuTab) {
		View myLists = findViewById(R.id.action_bar_my_lists);

		if (myLists
				.getVisibility() != View.GONE)
			hideMenu();
		else {
			myLists.setVisibility(View.VISIBLE);
			myLists.startAnimation(AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.fade_in));
			menuTab.setSelected(true);
			bindMenuActions(String.valueOf(menuTab.getId()));
		}
	}

	/**
	 * This also hides the list popup, so switching screens always closes it.
	 */
	void styleSelectedTab(TextView tab, String title) {
		tab.setText(title);
		tab.setBackgroundResource(R.drawable.menu_item_selected);
		tab.setTextColor(getResources()
				.getColor(R.color.menu_item_text_selected));
		hideMyLists();
	}

	/**
	 * The success Toast appears only when showMessage is true. An error Toast is shown either way.
	 */
	void addItemRecord(String name, String unitPrice, boolean showMessage) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.addItem(db, name, unitPrice);
			if (showMessage)
				Toast.makeText(getBaseContext(), "Item added successfully", Toast.LENGTH_SHORT)
				.show();
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to insert an item into the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	/**
	 * Returns early unless the popup is VISIBLE, so the fade-out only plays when the popup was
	 * actually showing.
	 */
	void hideMyLists() {
		View myLists = findViewById(R.id.action_bar_my_lists);

		if (myLists
				.getVisibility() != View.VISIBLE)
			return;
		myLists.setVisibility(View.GONE);
		myLists.startAnimation(AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.fade_out));
	}

	/**
	 * The picked flag is stored as text. The shop screen treats the value as picked only when it
	 * equals "true", ignoring case.
	 */
	void updatePicked(String id, String picked) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.updateListItemPicked(db, id, picked);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to update the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * The success Toast is shown only after updateItem returns without throwing.
	 */
	void updateItemRecord(String id, String itemName, String unitPrice) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.updateItem(db, id, itemName, unitPrice);
			Toast.makeText(getBaseContext(), "Item updated successfully", Toast.LENGTH_SHORT)
			.show();
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to update an item in the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Opening the database happens outside the try, so only an SQLiteException from the query
	 * itself becomes a Toast and a null result. Callers must check for null and close the cursor.
	 */
	Cursor queryAllLists() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result = null;
		try {
			result = dbHelper.queryListsWithTotals(db);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to select from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The active flag is passed straight through. The shop screen asks with true and the edit
	 * screen with false.
	 */
	Cursor queryListItems(String listId, boolean active) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result = null;
		try {
			result = dbHelper.queryListItems(db, listId, active);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to select from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Shows every item of a list for editing and stores the list id as the screen's tag for state
	 * saving. The adapter starts with no cursor. ListFilterQueryProvider supplies rows as the user
	 * types, and the NameUnitPrice column fills each suggestion line.
	 */
	void showEditList(String ListId) {
		contentLayout.removeAllViews();
		contentLayout.addView(editListView);
		styleTab(itemMasterTab, labels.get("ItemMaster"));
		styleSelectedTab(createListTab, labels.get("EditList"));
		styleTab(myListsTab, labels.get("MyLists"));
		editListView.setTag(ListId);
		String[] from = { "NameUnitPrice" };
		int[] to = { android.R.id.text1 };

		SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(getBaseContext(),
				android.R.layout.simple_dropdown_item_1line, null, from, to, 0);

		AutoCompleteTextView searchField = (AutoCompleteTextView) editListView
				.findViewById(R.id.autoCompleteTextView1);
		searchField.setAdapter(mAdapter);
		searchField.setOnFocusChangeListener(new EditListSearchFocusListener(this, searchField));

		EditText txtQtyParent = (EditText) editListView
				.findViewById(R.id.txtQtyParent);
		EditText txtUnitPriceParent = (EditText) editListView
				.findViewById(R.id.txtUnitPriceParent);
		// The number class with the decimal flag lets the keyboard offer a decimal point.
		txtUnitPriceParent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// The add form is reset on every visit: the search text is empty, the quantity is 1 and
		// the price is blank.
		searchField.setText("");
		txtQtyParent.setText("1");
		txtUnitPriceParent.setText("");
		searchField.setOnItemClickListener(new SuggestionItemClickListener(this,
				txtQtyParent, txtUnitPriceParent));
		mAdapter.setCursorToStringConverter(new NameColumnConverter(this));
		mAdapter.setFilterQueryProvider(new ListFilterQueryProvider(this));

		((TextView) editListView.findViewById(R.id.txtListName))
				.setText(getListName(ListId));
		((TextView) editListView.findViewById(R.id.txtTotal))
				.setText(formatPrice(getListTotal(ListId)));
		((Button) editListView.findViewById(R.id.btnMinusParent))
				.setOnClickListener(new DecrementQuantityClickListener(this, txtQtyParent));
		((Button) editListView.findViewById(R.id.btnPlusParent))
				.setOnClickListener(new IncrementQuantityClickListener(this, txtQtyParent));
		((Button) findViewById(R.id.btnAdd))
				.setOnClickListener(new AddItemToListClickListener(this, searchField,
						txtQtyParent, txtUnitPriceParent, ListId));

		Cursor editCursor = queryListItems(ListId, false);
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.layoutListEdit);
		listLayout.removeAllViews();
		if ((editCursor != null) && (editCursor.getCount() > 0)) {
			while (editCursor.moveToNext()) {
				View editListItem = View.inflate(getBaseContext(),
						R.layout.edit_list_item, null);
				View editListItemHeader = editListItem
						.findViewById(R.id.layoutListItemHeader);

				TextView txtName = (TextView) editListItemHeader
						.findViewById(R.id.txtName);
				TextView txtTotal = (TextView) editListItemHeader
						.findViewById(R.id.txtSubTotal);
				TextView txtUnitPrice = (TextView) editListItemHeader
						.findViewById(R.id.txtUnitPrice);
				TextView txtQty = (TextView) editListItemHeader
						.findViewById(R.id.txtQty);

				String name = editCursor.getString(editCursor
						.getColumnIndexOrThrow("Name"));
				String Qty = editCursor.getString(editCursor
						.getColumnIndexOrThrow("Qty"));
				// Computed the same way as on the shop screen, with commas replaced by dots before
				// the multiplication.
				String unitprice = formatPrice(editCursor.getString(editCursor
						.getColumnIndexOrThrow("UnitPrice")));

				txtName.setText(name);
				txtUnitPrice.setText(unitprice);
				txtQty.setText(Qty);
				txtTotal.setText(formatPrice(String.valueOf(Integer.valueOf(Qty)
						.intValue()
						* Float.valueOf(unitprice.replace(",", ".")).floatValue())));

				View editListItemDetail = editListItem
						.findViewById(R.id.layoutListItemDetail);
				// As on the shop screen, the row id becomes the view id of the detail layout and
				// the buttons, so that listeners holding only ListId can find the row.
				int rowId = Integer.valueOf(
						(editCursor.getString(editCursor
								.getColumnIndexOrThrow("id")))).intValue();
				editListItemDetail.setId(rowId);
				editListItemHeader
						.setOnClickListener(new EditRowExpanderClickListener(this,
								editListItemDetail, Qty, unitprice));
				((Button) editListItemDetail.findViewById(R.id.btnMinus))
						.setOnClickListener(new DecrementRowQuantityClickListener(this,
								editListItemDetail));
				((Button) editListItemDetail.findViewById(R.id.btnPlus))
						.setOnClickListener(new IncrementRowQuantityClickListener(this,
								editListItemDetail));
				Button btnDelete = (Button) editListItemDetail
						.findViewById(R.id.btnDelete);
				btnDelete.setId(rowId);
				Button btnCancel = (Button) editListItemDetail
						.findViewById(R.id.btnCancel);
				Button btnSave = (Button) editListItemDetail
						.findViewById(R.id.btnSave);
				btnSave.setId(rowId);
				btnCancel
				.setOnClickListener(new ForwardClickListener(this, editListItemHeader));
				btnDelete.setOnClickListener(new DeleteEditRowClickListener(this, ListId));
				btnSave.setOnClickListener(new SaveEditRowClickListener(this, ListId));

				listLayout.addView(editListItem);
			}
		}
		// The cursor is closed whether or not it had rows.
		if (editCursor != null) {
			editCursor.close();
		}
	}

	/**
	 * Returns true when findItemIdByName yields at least one row for the given name.
	 */
	Boolean hasItems(String name) {
		Boolean result = false;
		Cursor data = dbHelper.findItemIdByName(dbHelper.getReadableDatabase(),
				name);
		if (data != null && data.getCount() > 0)
			result = true;
		data.close();
		return result;
	}

	/**
	 * Nothing is deleted here. Deletion only happens in DeleteItemConfirmListener when the user
	 * presses OK.
	 */
	void confirmDeleteItem(String id) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setPositiveButton("OK", new DeleteItemConfirmListener(this, id));
		alertbox.setNegativeButton("CANCEL",
				new DismissDialogListener(this));
		alertbox.setTitle(getResources().getString(
				R.string.confirm_delete_item_title));
		alertbox.setMessage(getResources().getString(
				R.string.confirm_delete_item_msg));
		AlertDialog dialog = alertbox.create();
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();
	}

	void deleteItemRecord(String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.deleteItem(db, id);
			Toast.makeText(getBaseContext(), "Item deleted successfully", Toast.LENGTH_SHORT)
			.show();
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to delete an item from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	void deleteListItemRecord(String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.deleteListItem(db, id);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to delete from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Called each time the popup opens. It replaces all four popup listeners so that edit, delete,
	 * copy and shop act on the list that was just tapped.
	 */
	void bindMenuActions(final String id) {
		((TextView) findViewById(R.id.txtEdit))
		.setOnClickListener(new ShowEditListClickListener(this, id));
		((TextView) findViewById(R.id.txtDelete))
		.setOnClickListener(new ListDeleteListener(this, id));
		((TextView) findViewById(R.id.txtCopy))
		.setOnClickListener(new ShowCopyListClickListener(this, id));
		((TextView) findViewById(R.id.txtShop)).setOnClickListener(new ShowShopListClickListener(this, id));
	}

	/**
	 * The list is deleted only from DeleteListConfirmListener when the user presses OK.
	 */
	void confirmDeleteList(String id) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setPositiveButton("OK", new DeleteListConfirmListener(this, id));
		alertbox.setNegativeButton("CANCEL",
				new CancelDialogListener(this));
		alertbox.setTitle(getResources().getString(
				R.string.confirm_delete_list_title));
		alertbox.setMessage(getResources().getString(
				R.string.confirm_delete_list_msg));
		AlertDialog dialog = alertbox.create();
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();
	}

	void deleteListRecord(String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.deleteList(db, id);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to delete from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" when the query throws, so the screen title shows as blank.
	 */
	String getListName(String id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String name = "";
		try {
			name = dbHelper.getListName(db, id);
		} catch (SQLiteException e) {
			Toast.makeText(
					getBaseContext(),
					"An error occurred while trying to select the List Name from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * The quantity and price are passed as text, exactly as the caller supplies them.
	 */
	void updateRow(String id, String qty, String unitPrice) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.updateListItem(db, id, qty, unitPrice);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to update the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	void insertListRow(String listId, String itemName, String qty, String unitPrice) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			dbHelper.addListItem(db, listId, itemName, qty, unitPrice);
		} catch (SQLiteException e) {
			Toast.makeText(getBaseContext(),
					"An error occurred while trying to insert into the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the query fails. updateTotals and getListTotal both check for null and
	 * close the cursor.
	 */
	Cursor queryRunningTotal(String listId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result = null;
		try {
			result = dbHelper.queryListTotals(db, listId);
		} catch (SQLiteException e) {
			Toast.makeText(
					getBaseContext(),
					"An error occurred while trying to select the List running total from the database:\n"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads only the first row. RunningTotal, Remaining and Total are each written through
	 * formatPrice into shopListView's text views, whichever screen is currently showing. An empty
	 * or failed result leaves the previous texts unchanged.
	 */
	void updateTotals(String ListId) {
		Cursor total = queryRunningTotal(ListId);
		if ((total != null) && (total.getCount() > 0)) {
			total.moveToFirst();
			TextView runningTotal = (TextView) this.shopListView
					.findViewById(R.id.txtRunningTotal);
			TextView remainingTotal = (TextView) this.shopListView
					.findViewById(R.id.txtRemaining);
			TextView listTotal = (TextView) this.shopListView
					.findViewById(R.id.txtTotal);

			runningTotal.setText(formatPrice(total.getString(total
					.getColumnIndexOrThrow("RunningTotal"))));

			remainingTotal.setText(formatPrice(total.getString(total
					.getColumnIndexOrThrow("Remaining"))));

			listTotal.setText(formatPrice(total.getString(total
					.getColumnIndexOrThrow("Total"))));
		}
		if (total != null) {
			total.close();
		}
	}

	/**
	 * Returns the raw Total text. It falls back to "0.00" when there is no row or the query fails.
	 * showEditList passes the result through formatPrice.
	 */
	String getListTotal(String ListId) {
		String result = "0.00";
		Cursor total = queryRunningTotal(ListId);
		if ((total != null) && (total.getCount() > 0)) {
			total.moveToFirst();
			result = total.getString(total.getColumnIndexOrThrow("Total"));
		}
		if (total != null) {
			total.close();
		}
		return result;
	}

	/**
	 * With editItem true, the edit pane is shown, with search, save, delete and clear. With false,
	 * the add pane is shown. The two sub-tabs are styled opposite to each other, and every
	 * listener is rebuilt on each call.
	 */
	void showItemMaster(Boolean editItem) {
		contentLayout.removeAllViews();
		contentLayout.addView(editItemMasterView);
		// Unlike the other screens, this one restores the middle tab's caption to CreateList.
		styleSelectedTab(itemMasterTab, labels.get("ItemMaster"));
		styleTab(createListTab, labels.get("CreateList"));
		styleTab(myListsTab, labels.get("MyLists"));
		View layoutItemEdit = editItemMasterView
				.findViewById(R.id.layoutItemEdit);
		View layoutItemAdd = editItemMasterView
				.findViewById(R.id.layoutItemAdd);

		// In edit mode, the "add new" sub-tab gets a listener holding all the edit-form fields. In
		// add mode, the "edit existing" sub-tab gets one holding the add-form fields.
		if (editItem) {
			TextView txtEditExisting = (TextView) editItemMasterView
					.findViewById(R.id.txtEditExisting);
			TextView txtAddNew = (TextView) editItemMasterView
					.findViewById(R.id.txtAddNew);
			txtAddNew.setBackgroundResource(R.drawable.sub_menu_item);
			txtAddNew.setTextColor(getResources().getColor(
					R.color.sub_menu_item_text));
			txtEditExisting
			.setBackgroundResource(R.drawable.sub_menu_item_selected);
			txtEditExisting.setTextColor(getResources().getColor(
					R.color.sub_menu_item_text_selected));
			layoutItemEdit.setVisibility(View.VISIBLE);
			layoutItemAdd.setVisibility(View.GONE);
			String[] from = { "NameUnitPrice" };
			int[] to = { android.R.id.text1 };

			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(getBaseContext(),
					android.R.layout.simple_dropdown_item_1line, null, from, to, 0);

			final AutoCompleteTextView searchField = (AutoCompleteTextView) layoutItemEdit
					.findViewById(R.id.autoCompleteTextView1);
			searchField.setAdapter(mAdapter);

	        // this listener will keep track of the focus
	        searchField.setOnFocusChangeListener(new SearchFocusListener(this, searchField));


			final EditText txtItemName = (EditText) layoutItemEdit
					.findViewById(R.id.txtName);
			final EditText txtItemPrice = (EditText) layoutItemEdit
					.findViewById(R.id.txtUnitPrice);
			txtItemPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			Button btnItemSave = (Button) layoutItemEdit
					.findViewById(R.id.btnSave);
			Button btnItemDelete = (Button) layoutItemEdit
					.findViewById(R.id.btnDelete);
			Button btnItemClear = (Button) layoutItemEdit
					.findViewById(R.id.btnClear);

			searchField
			.setOnItemClickListener(new SuggestionClickListener(this, txtItemName, txtItemPrice, searchField, layoutItemEdit, btnItemSave, btnItemDelete));
			mAdapter.setCursorToStringConverter(new SuggestionCursorConverter(this));

			mAdapter.setFilterQueryProvider(new ItemSearchFilter(this));

			btnItemSave.setOnClickListener(new SaveItemClickListener(this, txtItemName, txtItemPrice, layoutItemEdit, btnItemDelete));
			btnItemDelete.setOnClickListener(new DeleteItemClickListener(this, btnItemSave, txtItemName, txtItemPrice));
			btnItemClear.setOnClickListener(new ClearFormClickListener(this, btnItemSave, layoutItemEdit, btnItemDelete, txtItemName, txtItemPrice, searchField));
			txtAddNew.setOnClickListener(new ClearFormWithModeListener(this, btnItemSave, layoutItemEdit, btnItemDelete, txtItemName, txtItemPrice, searchField));
		} else {
			TextView txtEditExisting = (TextView) editItemMasterView
					.findViewById(R.id.txtEditExisting);
			TextView txtAddNew = (TextView) editItemMasterView
					.findViewById(R.id.txtAddNew);
			txtAddNew.setBackgroundResource(R.drawable.sub_menu_item_selected);
			txtAddNew.setTextColor(getResources().getColor(
					R.color.sub_menu_item_text_selected));
			txtEditExisting.setBackgroundResource(R.drawable.sub_menu_item);
			txtEditExisting.setTextColor(getResources().getColor(
					R.color.sub_menu_item_text));
			layoutItemEdit.setVisibility(View.GONE);
			layoutItemAdd.setVisibility(View.VISIBLE);
			EditText txtItemName = (EditText) layoutItemAdd
					.findViewById(R.id.txtName);
			EditText txtItemPrice = (EditText) layoutItemAdd
					.findViewById(R.id.txtUnitPrice);
			txtItemPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			Button btnItemAdd = (Button) layoutItemAdd
					.findViewById(R.id.btnAdd);
			btnItemAdd.setOnClickListener(new AddItemClickListener(this, txtItemName,
					txtItemPrice));
			txtEditExisting
			.setOnClickListener(new ShowEditModeClickListener(this, txtItemName, txtItemPrice));
		}
	}

	/**
	 * An open popup is closed first. Otherwise the screen is identified from the resource entry
	 * name of content child 0. On any screen but "scrollMyLists", back goes to My Lists. A child
	 * without an id name keeps the text "null" and also goes to My Lists. Only on My Lists does
	 * the default back behaviour run.
	 */
	@Override
	public void onBackPressed() {
		View myLists = findViewById(R.id.action_bar_my_lists);
		if (myLists
				.getVisibility() == View.VISIBLE)
			hideMenu();
		else {
			String currentView = "null";
			try {
				View view = contentLayout.getChildAt(0);
				currentView = getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				// no entry name: treated as not being on My Lists
			} catch (Throwable e) {
				// Any other failure, such as a missing child giving a null view, also falls back
				// to the My Lists tab.
				myListsTab.performClick();
				return;
			}
			if (!currentView.equalsIgnoreCase("scrollMyLists"))
				myListsTab.performClick();
			else
				super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order here matters. The helper is created before any screen can query it, the
		// content view is set before findViewById, and labels and screen views are prepared before
		// a screen is restored.
		super.onCreate(savedInstanceState);
		// The title bar is removed. This must be requested before setContentView, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dbHelper = new DatabaseHelper(this);
		setContentView(R.layout.activity_main);
		LinearLayout layout = (LinearLayout) findViewById(R.id.main);
		layout.setOnTouchListener(new ActionBarTouchListener(this));
		this.myListsTab = (TextView) findViewById(R.id.txtMyLists);
		this.createListTab = (TextView) findViewById(R.id.txtCreateList);
		this.itemMasterTab = (TextView) findViewById(R.id.txtItemMaster);
		this.labels.put("MyLists", "MY LISTS");
		this.labels.put("CreateList", "CREATE NEW LIST");
		this.labels.put("EditList", "EDIT LIST");
		this.labels.put("CopyList", "COPY LIST");
		this.labels.put("ShopList", "SHOP");
		this.labels.put("ItemMaster", "EDIT ITEM MASTER");
		this.contentLayout = ((LinearLayout) findViewById(R.id.content));
		this.myListsView = View.inflate(this, R.layout.my_lists, null);
		this.createListView = View.inflate(this, R.layout.create_list, null);
		this.editListView = View.inflate(this, R.layout.edit_list, null);
		this.shopListView = View.inflate(this, R.layout.shop_list, null);
		this.editItemMasterView = View
				.inflate(this, R.layout.edit_item_master, null);
		this.myListsTab.setOnClickListener(new ShowMyListsClickListener(this));

		// A saved edit-list id takes priority over a saved shop-list id. With neither, My Lists is
		// opened.
		if ((savedInstanceState != null) && (savedInstanceState.getString("EditList") != null)) {
			showEditList(savedInstanceState.getString("EditList"));
		} else {
			if ((savedInstanceState != null)
					&& (savedInstanceState.getString("ShopList") != null)) {
				showShopList(savedInstanceState.getString("ShopList"));
			} else {
				// This works because the My Lists click listener was attached just above.
				this.myListsTab.performClick();
			}
		}
		this.createListTab.setOnClickListener(new ShowNewListClickListener(this));
		this.itemMasterTab.setOnClickListener(new ShowItemMasterClickListener(this));
		this.adView = ((AdView) findViewById(R.id.adView));
		// The banner uses its own local request, separate from the adRequest field used by the
		// interstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		this.adView.loadAd(adRequest);

		this.interstitialAd = new InterstitialAd(this);
		// The ad unit id has to be set before the first loadAd call, which loadInterstitial makes
		// below.
		this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		this.adRequest = new AdRequest.Builder().build();

		loadInterstitial();

		this.interstitialAd.setAdListener(new MainAdListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Closes the database helper and releases the banner when the activity ends.
		this.dbHelper.close();
		this.adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Closes the search cursors whenever the activity leaves the foreground. The fields are
		// not reset afterwards.
		if (this.listSearchCursor != null) {
			this.listSearchCursor.close();
		}
		if (this.itemSearchCursor != null) {
			this.itemSearchCursor.close();
		}
		this.adView.pause();
		super.onPause();
	}

	/**
	 * Saves the tag of the edit or shop screen under the key that onCreate checks for. Any other
	 * screen saves nothing, so a restart opens My Lists.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		String currentView = "null";
		try {
			View view = this.contentLayout.getChildAt(0);
			currentView = getResources().getResourceEntryName(view.getId());
		} catch (Resources.NotFoundException e) {
		}
		if (currentView.equalsIgnoreCase("edit_list")) {
			savedInstanceState.putString("EditList",
					String.valueOf(this.editListView.getTag()));
		} else if (currentView.equalsIgnoreCase("shop_list")) {
			savedInstanceState.putString("ShopList",
					String.valueOf(this.shopListView.getTag()));
		}
	}
}
