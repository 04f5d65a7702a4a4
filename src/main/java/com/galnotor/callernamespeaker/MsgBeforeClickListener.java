/*
 * Opens the input dialog in before-message mode; a confirmed non-blank entry replaces MsgBefore,
 * which is empty by default.
 */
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
        activity.showInputDialog("Message Before Caller Name", "Message to be played before caller name", SettingActivity.DIALOG_TYPE_MSG_BEFORE);
    }
}
