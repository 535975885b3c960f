/*
 * Android SQLite store for shopping lists, made of three tables, List, Item and ListItem, which
 * onCreate builds before seeding Item from a raw text resource. Every query and update method
 * takes the caller's open SQLiteDatabase rather than opening one, so the caller owns the
 * connection and any transaction around it. ListItem rows belong to a list through ListId and hold
 * their own name and price text instead of referring to an Item row. onUpgrade keeps existing data
 * by renaming the old tables, rebuilding the schema and copying the shared columns back.
 */
package com.norvolin.simpleshoppinglistlite;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Application context, used by onCreate to open the raw seed resource.
     */
    Context context;

    /**
     * Opens the database file at schema version 1; onUpgrade runs when that number is raised above
     * the version stored on the device.
     */
    DatabaseHelper(Context context) {
        super(context,
            "SimpleShoppingListLite.db",
            null, 1);
        this.context = context.getApplicationContext();
    }

    /**
     * Inserts one List row and returns its new row id, or -1 when SQLite rejects the insert.
     */
    public long addList(SQLiteDatabase db,
                        String newListName,
                        String newListDate) {
        ContentValues values = new ContentValues();
        values.put("Name",
                newListName);
        values.put(
            "Created",
            newListDate);
        return db.insert(
            "List", null,
            values);
    }

    /**
     * Returns every list with all its columns plus two per-list sums from correlated subqueries:
     * NumListItems, the total quantity, and TotalListPrice, the sum of qty times unit price. A
     * list with no items gets null in both, because the grouped subquery yields no row. Example:
     * items of qty 2 at 1.50 and qty 1 at 3.00 give NumListItems 3 and TotalListPrice 6.0.
     */
    public Cursor queryListsWithTotals(
        SQLiteDatabase db) {
        String query = "select a.*,"
                + " (select sum(qty)"
                + " from ListItem"
                + " where listid = a.id" + " group by "
                + "listid"
                + ") NumListItems,";
        query += " (select sum(qty * unitprice)"
                + " from ListItem"
                + " where listid = a.id" + " group by "
                + "listid"
                + ") TotalListPrice";
        query += " from List a";
        return db.rawQuery(query, new String[] {});
    }

    /**
     * Finds items whose name matches a LIKE pattern, so the caller must supply any % wildcards.
     * The id is aliased to _id, the column Android cursor adapters require, and NameUnitPrice
     * joins name and price, as in 'Milk - 1.25'.
     */
    public Cursor searchItems(SQLiteDatabase db, String searchTerm) {
        String query = "select id as _id, Name, UnitPrice, Name || ' - ' || UnitPrice as NameUnitPrice from Item where Name like ?";
        String[] selectionArgs = searchTerm == null ? null : new String[]{searchTerm};
        return db.rawQuery(query, selectionArgs);
    }

    public Cursor queryListItems(SQLiteDatabase db, String listId, boolean includePicked) {
        // Both branches return the same rows; includePicked only changes the order. Sorting on the
        // text Picked puts 'false' before 'true', so unpicked items come first, each group ordered
        // by id.
        String listItemQuery = includePicked
                ? "select * from ListItem"
                    + " where ListId"
                    + " = ? order by Picked, id"
                : "select * from ListItem"
                + " where ListId"
                + " = ? order by id";
        return db.rawQuery(listItemQuery, new String[] { listId });
    }

    /**
     * Creates a new List row, then copies the source list's items into it with one INSERT ...
     * SELECT. Name, quantity and price are carried over but Picked is not, so the copies start at
     * the column default 'false'.
     */
    public void copyList(SQLiteDatabase db,
                         String listId,
                         String newListName,
                         String currentDate) {
        ContentValues values = new ContentValues();
        values.put("Name", newListName);
        values.put(
                "Created", currentDate);
        long id = db.insert(
                "List", null, values);
        // The new id is spliced into the SQL as a literal, while the source list id stays a bound
        // argument.
        if (id != 0) {
            db.execSQL("insert into ListItem"
                    + " (ListId"
                    + ", Name"
                    + ", Qty"
                    + ", UnitPrice"
                    + ") select " + id + ", Name"
                    + ", Qty"
                    + ", UnitPrice"
                    + " from ListItem"
                    + " where ListId"
                    + " = ?", new Object[] { listId });
        }
    }

    public void addListItem(SQLiteDatabase db, String listId, String item, String qty, String unitPrice) {
        ContentValues values = new ContentValues();
        values.put("ListId", listId);
        values.put(
                "Name", item);
        values.put(
                "Qty",
                qty);
        values.put(
                "UnitPrice",
                unitPrice);
        db.insert(
                "ListItem",
                null, values);
    }

    /**
     * Returns a cursor of the ids of lists with exactly this name, which the caller must close;
     * several lists may share a name, so it can hold more than one row.
     */
    public Cursor findListIdByName(SQLiteDatabase db, String listName) {
        String query = "select id from List where Name = ?";
        String[] selectionArgs = listName == null ? null : new String[]{ listName };
        return db.rawQuery(query, selectionArgs);
    }

    public void addItem(SQLiteDatabase db, String newItemName, String newItemPrice) {
        ContentValues values = new ContentValues();
        values.put("Name", newItemName);
        values.put("UnitPrice", newItemPrice);
        db.insert("Item", null, values);
    }

    /**
     * Changes the name and price of the Item row with the given id; nothing changes if no row has
     * that id.
     */
    public void updateItem(SQLiteDatabase db, String itemId, String editItemName, String editItemPrice) {
        ContentValues values = new ContentValues();
        values.put("Name", editItemName);
        values.put("UnitPrice", editItemPrice);
        db.update("Item", values,
                  "id = ?", new String[] { itemId });
    }

    public Cursor findItemIdByName(SQLiteDatabase db, String itemName) {
        String query = "select id from Item where Name = ?";
        String[] selectionArgs = itemName == null ? null : new String[]{ itemName };
        return db.rawQuery(query, selectionArgs);
    }

    /**
     * Picked is stored as text, so callers pass 'true' or 'false'; queryListTotals and
     * queryListItems compare against or sort on those exact strings.
     */
    public void updateListItemPicked(SQLiteDatabase db, String listItemId, String picked) {
        ContentValues values = new ContentValues();
        values.put("Picked", picked);
        db.update(
                "ListItem",
                values,"id = ?",
                new String[]{listItemId});
    }

    public void updateListItem(SQLiteDatabase db, String listItemId, String qty, String unitPrice) {
        ContentValues values = new ContentValues();
        values.put(
                "Qty",
                qty);
        values.put(
                "UnitPrice",
                unitPrice);
        db.update(
                "ListItem", values,
                "id = ?", new String[] { listItemId });
    }

    /**
     * Reads the name of one list, or returns an empty string when no list has that id; the cursor
     * is closed before returning.
     */
    public String getListName(SQLiteDatabase db, String listId) {
        String listNameQuery = "select Name from List where id = ?";
        Cursor listName = db.rawQuery(listNameQuery, new String[] { listId });
        String result = "";
        if (null != listName && listName.getCount() > 0) {
            listName.moveToFirst();
            result = listName.getString(listName.getColumnIndexOrThrow("Name"));
        }
        listName.close();
        return result;
    }

    /**
     * Returns one row with three sums for a list: RunningTotal over picked items, Remaining over
     * unpicked items and Total over all of them. Each sum falls back to '0.00' when it covers no
     * rows, and the list id is bound three times, once per subquery. Example: picked 2 x 1.50 and
     * unpicked 1 x 4.00 give 3.0, 4.0 and 7.0.
     */
    public Cursor queryListTotals(SQLiteDatabase db, String listId) {
        String query = "select a.RunningTotal, b.Remaining, c.Total from";
        query += " (select ifnull(sum(qty * unitprice), '0.00') as RunningTotal from ListItem where ListId = ? and Picked = 'true') a,";
        query += " (select ifnull(sum(qty * unitprice), '0.00') as Remaining from ListItem where ListId = ? and Picked = 'false') b,";
        query += " (select ifnull(sum(qty * unitprice), '0.00') as Total from ListItem where ListId = ?) c";
        return db.rawQuery(query, new String[] { listId, listId, listId });
    }

    /**
     * The list's items are deleted before the list itself, so no ListItem row is left pointing at
     * a missing list.
     */
    public void deleteList(SQLiteDatabase db, String listId) {
        db.delete("ListItem", "ListId = ?", new String[]{listId});
        db.delete("List", "id = ?", new String[]{listId});
    }

    public void deleteItem(SQLiteDatabase db, String itemId) {
        db.delete("Item", "id = ?", new String[]{itemId});
    }

    public void deleteListItem(SQLiteDatabase db, String listItemId) {
        db.delete("ListItem", "id = ?", new String[]{listItemId});
    }

    // creating tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // create List table
        String CREATE_LIST_TABLE = "CREATE TABLE List(";
        CREATE_LIST_TABLE += "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
        CREATE_LIST_TABLE += " Name TEXT,";
        CREATE_LIST_TABLE += " Created TEXT)";
        db.execSQL(CREATE_LIST_TABLE);

        // create Item table
        String CREATE_ITEM_TABLE = "CREATE TABLE Item(";
        CREATE_ITEM_TABLE += "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
        CREATE_ITEM_TABLE += " Name TEXT,";
        CREATE_ITEM_TABLE += " UnitPrice" +
                " TEXT DEFAULT '0.00')";
        db.execSQL(CREATE_ITEM_TABLE);

        // create ListItem table
        String CREATE_LIST_ITEMS_TABLE = "CREATE TABLE ListItem(";
        CREATE_LIST_ITEMS_TABLE += "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
        CREATE_LIST_ITEMS_TABLE += " ListId INTEGER,";
        CREATE_LIST_ITEMS_TABLE += " Name TEXT,";
        // Qty and UnitPrice are TEXT columns; SQLite converts them to numbers when the sum queries
        // multiply them.
        CREATE_LIST_ITEMS_TABLE += " Qty TEXT,";
        CREATE_LIST_ITEMS_TABLE += " UnitPrice TEXT,";
        // New list items start unpicked through the 'false' default.
        CREATE_LIST_ITEMS_TABLE += " Picked" +
                " TEXT DEFAULT 'false')";
        db.execSQL(CREATE_LIST_ITEMS_TABLE);

        // seed the Item table from the raw resource, one item name per line
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(
                            context.getResources()
                                    .openRawResource(R.raw.data)));
            String str;
            // Each line becomes a one-value SELECT, and the SELECTs are joined with UNION; the two
            // lines Milk and Eggs yield select 'Milk' union select 'Eggs'. UNION also drops
            // repeated lines.
            while ((str = br.readLine()) != null) {
                if (sb.length() != 0) {
                    sb.append(" union ");
                }
                sb.append("select '" + str + "'");
            }
            br.close();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String query = sb.toString();
        // Only Name is filled, so every seeded item takes the '0.00' price default.
        db.execSQL( "insert into Item (Name) select * from (" + query + ")" );
    }

    // Upgrading database

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.w("DatabaseHelper", "Upgrading database from version " + oldVersion + " to " + newVersion);
        Cursor oldList = null, newList = null;
        Cursor oldItem = null, newItem = null;
        Cursor oldListItem = null, newListItem = null;

        try {

            oldList = db.rawQuery("select * from List;", null);
            oldItem = db.rawQuery("select * from Item;", null);
            oldListItem = db.rawQuery("select * from ListItem;", null);

            // The copy path runs when any of the three old tables holds at least one row; the
            // tables are simply dropped and rebuilt only when all three are empty.
            if(oldList.moveToFirst() || oldItem.moveToFirst() || oldListItem.moveToFirst()) {

                // Column names are read before the rename, so they describe the old schema.
                ArrayList<String> oldListCols = new ArrayList<String>(Arrays.asList(oldList.getColumnNames()));
                ArrayList<String> oldItemCols = new ArrayList<String>(Arrays.asList(oldItem.getColumnNames()));
                ArrayList<String> oldListItemCols = new ArrayList<String>(Arrays.asList(oldListItem.getColumnNames()));

                // Renaming frees the table names, letting onCreate build the new schema beside the
                // old data.
                db.execSQL("ALTER TABLE List RENAME TO temp_List;");
                db.execSQL("ALTER TABLE Item RENAME TO temp_Item;");
                db.execSQL("ALTER TABLE ListItem RENAME TO temp_ListItem;");

                onCreate(db);

                newList = db.rawQuery("select * from List;", null);
                newItem = db.rawQuery("select * from Item;", null);
                newListItem = db.rawQuery("select * from ListItem;", null);

                List<String> newListCols = new ArrayList<String>(Arrays.asList(newList.getColumnNames()));
                List<String> newItemCols = new ArrayList<String>(Arrays.asList(newItem.getColumnNames()));
                List<String> newListItemCols = new ArrayList<String>(Arrays.asList(newListItem.getColumnNames()));

                // copy only the columns present in both the old and the new schema
                newListCols.retainAll(oldListCols);
                newItemCols.retainAll(oldItemCols);
                newListItemCols.retainAll(oldListItemCols);

                // Example: if List had id, Name and Created and the new List adds a column, only
                // id, Name and Created are copied, and the new column takes its default.
                String listCols = TextUtils.join(",", newListCols);
                String itemCols = TextUtils.join(",", newItemCols);
                String listItemCols = TextUtils.join(",", newListItemCols);

                // Copying id as well keeps each ListItem.ListId pointing at the same list as
                // before.
                db.execSQL(String.format("insert into List (%s) select %s from temp_List",
                        listCols, listCols));

                // onCreate seeded the new Item table; the old rows, with their ids, take its place.
                db.execSQL("delete from Item");
                db.execSQL(String.format(
                        "insert into Item (%s) select %s from temp_Item", itemCols, itemCols));

                db.execSQL(String.format(
                        "insert into ListItem (%s) select %s from temp_ListItem", listItemCols, listItemCols));

                db.execSQL("DROP TABLE temp_List;");
                db.execSQL("DROP TABLE temp_Item;");
                db.execSQL("DROP TABLE temp_ListItem;");

            } else {
                // The old tables are empty; they are dropped so that onCreate can make them anew.
                db.execSQL("DROP TABLE List;");
                db.execSQL("DROP TABLE Item;");
                db.execSQL("DROP TABLE ListItem;");
                onCreate(db);
            }

        } catch (SQLException e) {
            // An SQLException is logged and rethrown, so that SQLiteOpenHelper rolls the upgrade back.
            Log.v("Error in OnUpgrade", e.getMessage());
            e.printStackTrace();
            throw e;
        } finally {
            // Every cursor opened so far is closed, whether the upgrade finished or threw.
            if (oldList != null) {
                oldList.close();
            }
            if (newList != null) {
                newList.close();
            }
            if (oldItem != null) {
                oldItem.close();
            }
            if (newItem != null) {
                newItem.close();
            }
            if (oldListItem != null) {
                oldListItem.close();
            }
            if (newListItem != null) {
                newListItem.close();
            }
        }
    }

}
