/*
 * Toggles an edit panel for one list row. On every click, the panel's quantity and unit-price
 * fields are refilled from the values captured at construction, replacing any unsaved edits. The
 * panel then flips between GONE and VISIBLE, and the arrow image inside the clicked view changes
 * to match.
 */
package com.norvolin.simpleshoppinglistlite;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ExpanderClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final View view;
    private final String qty;
    private final String unitPrice;

    ExpanderClickListener(
        MainActivity activity,
        View view,
        String qty,
        String unitPrice) {
        this.activity = activity;
        this.view = view;
        this.qty = qty;
        this.unitPrice = unitPrice;
    }

    @Override
    public void onClick(View v) {
        EditText txtInputQty =
            (EditText)
                view.findViewById(R.id.txtQty);
        txtInputQty.setText(qty);
        EditText txtInputUnitPrice =
            (EditText)
                view.findViewById(R.id.txtUnitPrice);
        // The price field is set to accept decimal numbers before its text is filled.
        txtInputUnitPrice.setInputType(
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        txtInputUnitPrice.setText(unitPrice);
        ImageView imgExpander =
            (ImageView)
                v.findViewById(R.id.imgExpander);
        // Only GONE counts as hidden here; a panel in any other state is treated as shown and gets
        // hidden.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(
                View.VISIBLE);
            imgExpander.setImageResource(
                R.drawable.expander_open_white);
        } else {
            view.setVisibility(
                View.GONE);
            imgExpander.setImageResource(
                R.drawable.expander_closed_white);
        }
    }
}
