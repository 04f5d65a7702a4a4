/*
 * Opens the settings input dialog in delay mode; InputDialogClickListener later parses the entered
 * text as whole seconds and stores it as InitialDelay.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

// initial delay before the caller name setting
class InitialDelayClickListener implements View.OnClickListener {
    final SettingActivity activity;

    InitialDelayClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInputDialog("Intial Delay Before Caller Name", "Enter initial delay before start speaking caller name (in seconds)", SettingActivity.DIALOG_TYPE_DELAY);
    }
}
