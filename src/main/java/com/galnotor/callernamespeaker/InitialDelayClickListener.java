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
        // Mode 3 must match the delay case in InputDialogClickListener.
        activity.showInputDialog("Intial Delay Before Caller Name", "Enter initial delay before start speaking caller name (in seconds)", 3);
    }
}
