/*
 * Tracks the music stream volume whenever a system setting changes; MyTell registers it on
 * Settings.System and removes it in onDestroy.
 */
package com.galnotor.callernamespeaker;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

//observes system settings and keeps track of the last music stream volume

public class VolumeObserver  extends ContentObserver

{

    public VolumeObserver(Context c, Handler handler) {
        super(handler);
        context=c;
        AudioManager  audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Read at construction so the first change has a baseline to compare against.
        lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
int lastVolume;
Context context;
    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
       AudioManager  audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int delta = lastVolume-newVolume;
        Log.d("Delta",delta+"");
        // Any nonzero delta updates the baseline: going from 7 to 5 gives a delta of 2, and
        // lastVolume becomes 5; equal volumes leave it unchanged.
        if(delta>0 || delta< 0) {
            lastVolume = newVolume;

        }

    }
}
