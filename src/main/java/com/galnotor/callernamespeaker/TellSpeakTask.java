/*
 * Timer job that speaks MyTell.name through the shared engine. When the lower-ringtone setting is
 * on and the saved volume is above 1, it first drops the ring stream to volume 1. An utterance id
 * is attached so that completion callbacks fire and the listeners can restore the saved volume.
 */
package com.galnotor.callernamespeaker;

import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.TimerTask;

class TellSpeakTask extends TimerTask {
    final MyTell tell;


    TellSpeakTask(MyTell tell) {
        this.tell = tell;
    }

    @Override
    public void run() {
        HashMap<String, String> myHashAlarm = new HashMap<>();
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
        // With savedVolume at 0 or 1 the volume is left as is, since setting 1 would not lower it.
        if (CallerPrefs.isLowerRingtone(tell.getBaseContext()) && MyTell.savedVolume > 1) {
            MyTell.audioManager.setParameters("from=myApp;");
            MyTell.audioManager.setStreamVolume(AudioManager.STREAM_RING, 1, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
        }


        // QUEUE_FLUSH drops any utterance still queued or playing, so repeated runs replace one
        // another instead of stacking up.
        MyTell.tts.speak(tell.name,
                TextToSpeech.QUEUE_FLUSH, myHashAlarm);
    }
}
