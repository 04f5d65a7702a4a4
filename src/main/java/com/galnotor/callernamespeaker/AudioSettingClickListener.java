/*
 * Forwards a click on its view to AudioSettingActivity, which speaks a test phrase through
 * speakTestText.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class AudioSettingClickListener implements View.OnClickListener {
    final AudioSettingActivity activity;

    AudioSettingClickListener(AudioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.speakTestText();
    }

}
