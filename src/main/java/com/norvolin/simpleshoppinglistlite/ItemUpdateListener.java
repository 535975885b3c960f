package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

/**
 * Saves the edited quantity and price of one list row, then redraws the list.
 */
class ItemUpdateListener implements View.OnClickListener {

    final MainActivity activity;
    private final String itemId;

    ItemUpdateListener(
        MainActivity activity,
        String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View vv) {
            // The input fields are found two parents above the button. Changing the layout nesting
            // breaks this lookup.
            TextView txtInputQty =
                    (TextView) ((View) vv.getParent().getParent()).findViewById(R.id.txtQty);
            TextView txtInputUnitPrice =
                    (TextView) ((View) vv.getParent().getParent()).findViewById(R.id.txtUnitPrice);
            // The button's view id carries the ListItem id.
            activity.updateRow(String.valueOf(vv.getId()), txtInputQty.getText().toString(),
                txtInputUnitPrice.getText().toString());
            activity.showShopList(itemId);
    }
}
