/*
 * Finishes setting up MainActivity's shared text-to-speech engine once the engine reports its init
 * status. It selects US English and, if that language is usable, applies the saved speed and pitch
 * by looking up their stored indexes in PlaybackSpeeds. Failures are only logged, leaving the
 * engine at its default rate and pitch.
 */
package com.galnotor.callernamespeaker;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.galnotor.callernamespeaker.constants.PlaybackSpeeds;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final MainActivity activity;


    TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        String error = null;


        if (status == TextToSpeech.SUCCESS) {
            int result = MainActivity.tts.setLanguage(Locale.US);

            // Only these two codes count as failure; any other result goes on to apply rate and
            // pitch.
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                error = "This Language is not supported";

            } else {
                // With the default stored index 2 this reads PlaybackSpeeds.speeds[2]; an index
                // outside the array would throw ArrayIndexOutOfBoundsException here.
                MainActivity.tts.setSpeechRate(PlaybackSpeeds.speeds[CallerPrefs.getVoiceSpeed(activity)]);
                MainActivity.tts.setPitch(PlaybackSpeeds.pitches[CallerPrefs.getVoicePitch(activity)]);

            }
        } else {
            error = "Initilization Failed!";
        }
        if (error != null) Log.e("TTS", error);
    }
}
