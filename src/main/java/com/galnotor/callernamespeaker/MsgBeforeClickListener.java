package com.galnotor.callernamespeaker;

import android.view.View;

// message before the caller name setting
class MsgBeforeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    MsgBeforeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mode 1 must match the message-before case in InputDialogClickListener.
        activity.showInputDialog("Message Before Caller Name", "Message to be played before caller name", 1);
    }
}
