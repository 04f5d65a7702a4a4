/*
 * Closes the dialog it was built with on click; FlashHelpDialogRunnable puts it on the help
 * dialog's OK image.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{

    DismissClickListener(FlashHelpDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final FlashHelpDialogRunnable parent;
    final Dialog dialog;
}
