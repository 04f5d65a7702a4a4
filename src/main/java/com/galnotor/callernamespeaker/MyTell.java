/*
 * Speaks a caller or sender name through a text-to-speech engine created on each start. onStart
 * replaces any earlier engine, stores the name and whether it is a call, and records the ring
 * volume; onInit then sets language, rate and pitch, attaches a progress listener and schedules
 * TellSpeakTask on the timer. The static tts, audioManager and savedVolume are shared with
 * MediaButtonIntentReceiver through setVolume. onDestroy stops speech, cancels the timer, puts
 * savedVolume back on the ring stream and unregisters the VolumeObserver added in onCreate.
 */
package com.galnotor.callernamespeaker;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.galnotor.callernamespeaker.constants.PlaybackSpeeds;

import java.util.Locale;
import java.util.Timer;

public class MyTell extends Service implements TextToSpeech.OnInitListener


{

    static AudioManager audioManager;
    static  int savedVolume=-1 ;
    public static String NAME_EXTRA_KEY = "NAME_KEY";
    public static String CALL_OR_SMS_EXTRA_KEY = "CallOrSms";
    String name;
    boolean callMode;
    private VolumeObserver volumeObserver;

    /**
     * Does nothing until onStart has set both tts and audioManager. The new volume is always kept
     * for onDestroy to restore on the ring stream, but it is applied to the music stream only
     * while the engine is speaking.
     */
    public static void setVolume(int volume)
    {
        if(tts != null && audioManager != null) {
            savedVolume = volume;
            synchronized (tts) {
                if (tts.isSpeaking())
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }
    // text to speech services
    public static TextToSpeech tts;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private Timer timer=new Timer();


    final void scheduleSpeech(int time) {

        TellSpeakTask speak = new TellSpeakTask(this);
        // The delay is given in seconds, so 3 becomes 3000 ms; the task runs on the timer's own
        // thread.
        timer.schedule(speak, time*1000);

    }


    @Override
    public void onCreate() {

        super.onCreate();
        volumeObserver = new VolumeObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    @Override
    public void onDestroy() {

        // destroy tts and timer
        // shut down tts
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // cancel any scheduled jobs
        if (timer != null) timer.cancel();
        // Puts the ring stream back to the last saved volume, which is either the one onStart read
        // or a later setVolume value.
        if (audioManager != null)
        {
            audioManager.setStreamVolume(AudioManager.STREAM_RING,savedVolume,AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
        }

        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // // setting language
            if (tts.isLanguageAvailable(Locale.getDefault()) >= TextToSpeech.LANG_AVAILABLE) {
                tts.setLanguage(Locale.getDefault());
            } else {
                if (tts.isLanguageAvailable(Locale.ENGLISH) >= TextToSpeech.LANG_AVAILABLE)
                    tts.setLanguage(Locale.ENGLISH);

            }

            // The stored preferences are indices into the PlaybackSpeeds arrays, so an index
            // beyond their length would throw here.
            tts.setSpeechRate(PlaybackSpeeds.speeds[CallerPrefs.getVoiceSpeed(getBaseContext())]);
            tts.setPitch(PlaybackSpeeds.pitches[CallerPrefs.getVoicePitch(getBaseContext())]);

//register utterance listeners
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tts.setOnUtteranceProgressListener(new TellProgressListener(this));
            }
            else
                tts.setOnUtteranceCompletedListener(new TellUtteranceListener(this));

            //cehck if it is a call or message
            int sleepTime=1;
            // Messages wait one second; calls wait the user's initial delay from CallerPrefs, also
            // in seconds.
            if (callMode)
            {
                sleepTime=CallerPrefs.getInitialDelay(this);
            }
            scheduleSpeech(sleepTime);
        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Unable to initialize Text-To-Speech engine", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void onStart(Intent intent, int startId) {
// nothing to do without an intent
        if (intent == null)
            return;

        //init tts, shutting down the one an earlier start made
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(this, this);

        // get name and type of call /sms from intent
        if (intent != null) {
            name = intent.getStringExtra(NAME_EXTRA_KEY);
            callMode = intent.getBooleanExtra(CALL_OR_SMS_EXTRA_KEY, false);
        }
        super .onStart (intent ,startId);
        // The baseline volume is taken from the ring stream, which the listeners restore.
        audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        if (audioManager  != null)
        savedVolume=audioManager.getStreamVolume(AudioManager.STREAM_RING);

    }
}
