/*
 * Stores the switch state as RepeatSpeaker; after each utterance the speech listeners check it,
 * along with tell.callMode, before scheduling the name again.
 */
package com.galnotor.callernamespeaker;

import android.widget.CompoundButton;

class RepeatSpeakerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    RepeatSpeakerCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        CallerPrefs.setRepeatSpeaker(activity, checked);
    }

}
