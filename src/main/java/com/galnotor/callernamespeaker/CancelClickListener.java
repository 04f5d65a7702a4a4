/*
 * Closes the settings input dialog when Cancel is pressed, whatever button index arrives, leaving
 * the stored setting as it was.
 */
package com.galnotor.callernamespeaker;

import android.content.DialogInterface;

//cancel option selected
class CancelClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    CancelClickListener(SettingActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
