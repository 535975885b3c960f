/*
 * Minus button for a row's quantity field: it reads the field as an integer, treating blank or
 * non-numeric text as 0, lowers it by one and writes it back.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

class QtyDecrementListener implements View.OnClickListener {

    final MainActivity activity;
    private final View view;

    QtyDecrementListener(
        MainActivity activity,
        View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TextView txtQty =
            (TextView)
                view.findViewById(R.id.txtQty);
        int currentQty = 0;
        try {
            currentQty =
                Integer.valueOf(
                    txtQty.getText().toString());
        } catch (NumberFormatException e) {
            currentQty = 0;
        }
        // A value of zero is left as it is. Example: '3' becomes 2, '0' stays 0, and 'abc' is read
        // as 0 and written as '0'.
        currentQty =
            currentQty == 0
                ? currentQty
                : currentQty -
                1;
        txtQty.setText(
            String.valueOf(
                currentQty));
    }
}
