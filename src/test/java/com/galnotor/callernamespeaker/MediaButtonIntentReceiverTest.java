/*
 * Runs the MyTell service together with a CallStateListener and sends volume-change broadcasts to
 * every receiver the manifest declares for them. MyTell.savedVolume must take the ring volume when
 * the voice-call stream changes during ringing, but not for a ring-stream change or after the call
 * goes idle. The service's VolumeObserver must record the music volume after a settings change
 * notification.
 */
package com.galnotor.callernamespeaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galnotor.callernamespeaker.call.CallStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonIntentReceiverTest {

    // the receiver the manifest registers for the action gets the broadcast
    private static void volumeChanged(Application app, int stream) throws Exception {
        Intent intent = new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream);
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0))
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
    }

    @Test
    public void volumeChangesWhileRingingReachMyTellAndTheObserverFollowsMusic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume starts at 3, before the service exists.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        // Creates the service and delivers one start command with flags 0 and start id 1.
        ServiceController<MyTell> tell = Robolectric.buildService(MyTell.class, new Intent(app, MyTell.class)).create().startCommand(0, 1);
        CallStateListener calls = new CallStateListener(app);
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5551234567");

        audio.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
        // Ringing and a voice-call stream change: the current ring volume 4 is saved.
        volumeChanged(app, AudioManager.STREAM_VOICE_CALL);
        assertEquals(4, MyTell.savedVolume);
        audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
        // A ring-stream change leaves the saved value at 4 even though the ring volume is now 6.
        volumeChanged(app, AudioManager.STREAM_RING);
        assertEquals(4, MyTell.savedVolume);
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, null);
        // After idle, a voice-call change no longer saves: the value stays 4, not 6.
        volumeChanged(app, AudioManager.STREAM_VOICE_CALL);
        assertEquals(4, MyTell.savedVolume);

        // The observer is a private field of the service, read by reflection.
        VolumeObserver observer = ReflectionHelpers.getField(tell.get(), "volumeObserver");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // Notifying the music volume setting URI and idling the main looper delivers the change,
        // after which lastVolume must be 9.
        app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, observer.lastVolume);
        tell.destroy();
    }
}
