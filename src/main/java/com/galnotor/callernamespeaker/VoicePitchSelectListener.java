package com.galnotor.callernamespeaker;

import android.view.View;
import android.widget.AdapterView;

import com.galnotor.callernamespeaker.constants.PlaybackSpeeds;

// for voice pitch
class VoicePitchSelectListener implements AdapterView.OnItemSelectedListener {
    final AudioSettingActivity activity;

    VoicePitchSelectListener(AudioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position must stay within PlaybackSpeeds.pitches, and only the index is stored.
        MainActivity.setPitch(PlaybackSpeeds.pitches[position]);
        CallerPrefs.setVoicePitch(activity, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
