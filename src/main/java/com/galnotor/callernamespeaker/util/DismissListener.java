/*
 * Dialog button handler that only dismisses the dialog, used for the Cancel button.
 */
package com.galnotor.callernamespeaker.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
