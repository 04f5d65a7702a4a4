/*
 * Completion callback for MyTell that mirrors TellProgressListener.onDone. It restores the ring
 * stream to MyTell.savedVolume. If tell.callMode is set and repeat is enabled, it calls
 * scheduleSpeech(5) to speak the name again.
 */
package com.galnotor.callernamespeaker;

import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

class TellUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {
    final MyTell tell;

    TellUtteranceListener(MyTell tell) {
        this.tell = tell;
    }

    @Override
    public void onUtteranceCompleted(String s) {

        Log.d("speak compleate", "speak complete");
        // Undoes any drop to volume 1 made in TellSpeakTask before the next announcement or the
        // end of the call.
        MyTell.audioManager.setStreamVolume(AudioManager.STREAM_RING, MyTell.savedVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
        if (tell.callMode && CallerPrefs.isRepeatSpeaker(tell)) {
            tell.scheduleSpeech(5);
        }
    }
}
