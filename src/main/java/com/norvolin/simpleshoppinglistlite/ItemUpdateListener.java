/*
 * Save handler for an edited list row: it finds the quantity and price fields two parents above
 * the clicked button, passes their text with the button's id, used as the list-item id, to
 * updateRow and redraws the shop list.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

class ItemUpdateListener implements View.OnClickListener {

    final MainActivity activity;
    private final String listId;

    ItemUpdateListener(
        MainActivity activity,
        String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onClick(View v) {
            // Both fields must sit under the button's grandparent; with any other nesting,
            // findViewById returns null and the cast text read fails.
            TextView txtInputQty =
                    (TextView) ((View) v.getParent().getParent()).findViewById(R.id.txtQty);
            TextView txtInputUnitPrice =
                    (TextView) ((View) v.getParent().getParent()).findViewById(R.id.txtUnitPrice);
            activity.updateRow(String.valueOf(v.getId()), txtInputQty.getText().toString(),
                txtInputUnitPrice.getText().toString());
            activity.showShopList(listId);
    }
}
