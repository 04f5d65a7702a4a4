package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

    DismissDialogListener(ManageContactsActivity managecontactsactivity) {
        super();
    	activity = managecontactsactivity;
    }

    /**
     * Dismisses whatever dialog the activity field holds at click time.
     */
    public void onClick(View view) {
        activity.dialog.dismiss();
    }

    final ManageContactsActivity activity;
}
