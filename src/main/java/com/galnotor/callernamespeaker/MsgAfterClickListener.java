package com.galnotor.callernamespeaker;

import android.view.View;

// message after the caller name setting
class MsgAfterClickListener implements View.OnClickListener {
    final SettingActivity activity;

    MsgAfterClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mode 2 must match the message-after case in InputDialogClickListener.
        activity.showInputDialog("Message After Caller Name", "Message to be played after caller name", 2);
    }
}
