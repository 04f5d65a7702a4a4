/*
 * Stores the switch state as the LowerRingtone preference as soon as it changes; TellSpeakTask
 * reads it before speaking to decide whether to drop the ring volume to 1.
 */
package com.galnotor.callernamespeaker;

import android.widget.CompoundButton;

class LowerRingtoneCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    LowerRingtoneCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        CallerPrefs.setLowerRingtone(activity, checked);
    }

}
