/*
 * Dismisses whatever dialog the activity's dialog field holds at click time, not one fixed at
 * construction.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    DismissDialogListener(ManageContactsActivity activity) {
        super();
    	this.activity = activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }

    final ManageContactsActivity activity;
}
