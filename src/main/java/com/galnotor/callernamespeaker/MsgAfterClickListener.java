/*
 * Opens the input dialog in after-message mode; a confirmed non-blank entry replaces MsgAfter,
 * which otherwise stays "Calling".
 */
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
        activity.showInputDialog("Message After Caller Name", "Message to be played after caller name", SettingActivity.DIALOG_TYPE_MSG_AFTER);
    }
}
