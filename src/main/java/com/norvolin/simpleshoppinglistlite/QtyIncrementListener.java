/*
 * Plus button for a row's quantity field: non-numeric text counts as 0, and the value rises by one
 * up to a ceiling of 999.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;
import android.widget.TextView;

class QtyIncrementListener implements View.OnClickListener {

    final MainActivity activity;
    private final View view;

    QtyIncrementListener(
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
        // At 999 or above the field is left untouched; '998' becomes 999 and blank text becomes 1.
        if (currentQty < 999) {
            currentQty += 1;
            txtQty.setText(
                String.valueOf(
                    currentQty));
        }
    }
}
