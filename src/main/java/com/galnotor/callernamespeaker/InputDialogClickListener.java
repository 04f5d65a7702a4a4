/*
 * Saves the text typed into the settings input dialog when its button fires. The mode given by the
 * code that built the dialog chooses the CallerPrefs setter. Message text is stored exactly as
 * typed, without trimming. The delay is parsed from the trimmed text as an integer.
 */
package com.galnotor.callernamespeaker;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

class InputDialogClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final EditText text;
    final int mode;

    InputDialogClickListener(SettingActivity activity, EditText text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        String val = this.text.getText().toString();
        // Blank or whitespace-only input skips every case, so the stored value stays unchanged,
        // but the dialog is still dismissed below.
        if (val.trim().length() > 0)
            switch (this.mode) {
                case SettingActivity.DIALOG_TYPE_MSG_BEFORE:
                    CallerPrefs.setMsgBefore(activity, val);
                    break;
                case SettingActivity.DIALOG_TYPE_MSG_AFTER:
                    CallerPrefs.setMsgAfter(activity, val);

                    break;
                case SettingActivity.DIALOG_TYPE_DELAY:
                    // Entries such as "five" or "2.5" throw NumberFormatException here; nothing is
                    // saved and only a log line is written.
                    try {
                        // Surrounding spaces are ignored; decimals, e.g. "2.5", fail parsing;
                        // negatives are accepted.
                        int delay = Integer.parseInt(val.trim());
                        CallerPrefs.setInitialDelay(activity, delay);

                    } catch (NumberFormatException e) {

                        Log.e("CALLER", "onClick: ");
                    }

                    break;
            }

        // Runs for every outcome, including blank input and a failed parse.
        dialogInterface.dismiss();
    }
}
