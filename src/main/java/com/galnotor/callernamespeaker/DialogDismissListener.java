/*
 * Closes whichever dialog it is attached to on any button press, without storing anything.
 */
package com.galnotor.callernamespeaker;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    // dismisses the dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
