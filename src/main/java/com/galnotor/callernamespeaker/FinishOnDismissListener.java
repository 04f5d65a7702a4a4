/*
 * Finishes the activity behind a dialog once that dialog is dismissed, by whatever means it was
 * closed.
 */
package com.galnotor.callernamespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final   class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Must be an Activity: onDismiss casts it, and any other Context throws ClassCastException.
     */
    final  Context context;
    FinishOnDismissListener(Context context)
    {
        this.context=context;

    }

    // finish the activity when the dialog is dismissed
    @Override
    public void onDismiss(DialogInterface dialog) {
            ((Activity)context).finish();

    }
}
