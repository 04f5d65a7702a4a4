/*
 * Reacts to volume broadcasts only during a call, as reported by CallStateListener.inCall. When
 * the changed stream is neither ring nor music, it reads the current ring volume and passes it to
 * MyTell.setVolume, which applies it to the music stream while speech is playing.
 */
package com.galnotor.callernamespeaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.galnotor.callernamespeaker.call.CallStateListener;

//get volume change and pass the ring volume to the speaking service

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CallStateListener.inCall) {
            // Changes on the ring or music stream are ignored here, including any that MyTell
            // makes to the music stream itself.
            if (intent.getExtras().getInt("android.media.EXTRA_VOLUME_STREAM_TYPE") != AudioManager.STREAM_RING && intent.getExtras().getInt("android.media.EXTRA_VOLUME_STREAM_TYPE") != AudioManager.STREAM_MUSIC) {
                Log.d("DEBUG", "Stream Type : " + intent.getExtras().getInt("android.media.EXTRA_VOLUME_STREAM_TYPE"));
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                Log.d("DEBUG", "Volume : " + volume);
                MyTell.setVolume(volume);
            }
        }
    }
}
