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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes PlaybackSpeeds.speeds, so spinner entries must match that array; the
        // index, not the rate, is stored.
        MainActivity.setSpeechRate(PlaybackSpeeds.speeds[position]);
        CallerPrefs.setVoiceSpeed(activity, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
