/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to, whichever button
 * was pressed.
 */
package com.norvolin.simpleshoppinglistlite;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelDialogListener(
        MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
