package com.galnotor.callernamespeaker.flashlight;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener{

    DismissClickListener(FlashHelpDialogRunnable flashhelpdialogrunnable, Dialog dialog1) {
        parent = flashhelpdialogrunnable;
        dialog = dialog1;
    }

    /**
     * The help dialog is not cancelable, so this click is its only way out.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }

    final FlashHelpDialogRunnable parent;
    final Dialog dialog;
}
