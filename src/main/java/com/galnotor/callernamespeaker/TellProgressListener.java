/*
 * Handles text-to-speech progress for MyTell, and only onDone does anything. When an utterance
 * finishes, it restores the ring stream to MyTell.savedVolume. If tell.callMode is set and repeat
 * is enabled, it then calls scheduleSpeech(5).
 */
package com.galnotor.callernamespeaker;

import android.media.AudioManager;
import android.speech.tts.UtteranceProgressListener;

class TellProgressListener extends UtteranceProgressListener {
    final MyTell tell;

    TellProgressListener(MyTell tell) {
        this.tell = tell;
    }

    @Override
    public void onStart(String s) {

    }

    @Override
    public void onDone(String s) {

        // Restoring on every completion undoes the drop to volume 1 that TellSpeakTask may have
        // made before speaking.
        MyTell.audioManager.setStreamVolume(AudioManager.STREAM_RING, MyTell.savedVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
        if (tell.callMode && CallerPrefs.isRepeatSpeaker(tell)) {
            tell.scheduleSpeech(5);
        }
    }

    @Override
    public void onError(String s) {

    }
}
