/*
 * Closes the dialog after clearing the activity's awaitingAccessibility flag, so the activity no
 * longer treats itself as waiting once the user dismisses.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Dialog;
import android.view.View;

class DismissFlashListener implements View.OnClickListener {
    final SelectAppsScreenActivity activity;
    final Dialog dialog;

    DismissFlashListener(SelectAppsScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.awaitingAccessibility = false;
        dialog.dismiss();

    }
}
