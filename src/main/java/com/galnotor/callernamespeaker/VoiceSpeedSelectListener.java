package com.galnotor.callernamespeaker;

import android.view.View;
import android.widget.AdapterView;

import com.galnotor.callernamespeaker.constants.PlaybackSpeeds;

// for voice speed
class VoiceSpeedSelectListener implements AdapterView.OnItemSelectedListener {
    final AudioSettingActivity activity;

    VoiceSpeedSelectListener(AudioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes PlaybackSpeeds.speeds, so spinner entries must match that array; the
        // index, not the rate, is stored.
        MainActivity.setSpeechRate(PlaybackSpeeds.speeds[i]);
        CallerPrefs.setVoiceSpeed(activity, i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
