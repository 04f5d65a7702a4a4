/*
 * Checks the spoken caller announcement from end to end on Robolectric. A ringing call reaches the
 * call-state listener, which starts MyTell with the announcement text in an intent extra. The test
 * then creates MyTell, completes its text-to-speech setup by hand and waits for the speech on a
 * worker thread. It also checks the ring volume: lowered while speaking and restored when the main
 * looper runs. The second test shows the announcement repeated after at least five seconds when
 * repeating is on.
 */
package com.galnotor.callernamespeaker.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import com.galnotor.callernamespeaker.CallerPrefs;
import com.galnotor.callernamespeaker.ContactsProvider;
import com.galnotor.callernamespeaker.MyTell;
import com.galnotor.callernamespeaker.RegisterListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {

    @Test
    public void ringingCallSpeaksTheCallerWithTheRingLoweredThenRestoredAndAnsweringStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The contact row gives the ringing number the name Alice, so the announcement carries the
        // name instead of the digits.
        ContactsProvider.install(new String[]{"1", "Alice", "5551234567"});
        CallerPrefs.setMsgBefore(app, "Call from");
        CallerPrefs.setInitialDelay(app, 0);
        // With repeating off, one announcement is spoken and no repeat is scheduled; the second
        // test shows what happens with it on.
        CallerPrefs.setRepeatSpeaker(app, false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A ring volume of 5 makes the drop to 1 during speech, and the return to 5 afterwards,
        // visible in the asserts below.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 2, 0);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Starting RegisterListenerService registers the listener, so the telephony shadow's state
        // changes below reach it.
        Robolectric.buildService(RegisterListenerService.class).create().startCommand(0, 1);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        // Ringing does not speak directly: it starts MyTell, and that intent is the only output
        // checked here.
        Intent announcement = shadowOf(app).getNextStartedService();
        // The text is the "before" message, a space, the contact name and " Calling", giving "Call
        // from" + " " + "Alice" + " Calling".
        assertEquals("Call from Alice Calling", announcement.getStringExtra(MyTell.NAME_EXTRA_KEY));
        ServiceController<MyTell> tell = Robolectric.buildService(MyTell.class, announcement).create().startCommand(0, 1);
        // The shadow engine never reports that it is ready, so the init callback is fired by hand
        // with SUCCESS to let MyTell speak.
        shadowOf(MyTell.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Speaking happens off the test thread, so the test polls every 20 ms for up to 100 rounds
        // (about 2 s) until text appears.
        for (int i = 0; i < 100 && shadowOf(MyTell.tts).getLastSpokenText() == null; i++) Thread.sleep(20);
        assertEquals("Call from Alice Calling", shadowOf(MyTell.tts).getLastSpokenText());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
        // The restore of the ring volume is posted to the main looper, so the volume only goes
        // back to 5 once that task runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));

        // MyTell is listed as a running service, so the off-hook handling has a running
        // announcement to stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MyTell.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Answering the call (OFFHOOK, no number) must stop MyTell, as the next stopped-service
        // intent shows.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals(MyTell.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        tell.destroy();
    }

    @Test
    public void withRepeatOnAndLoweringOffTheNameIsSpokenAgainAfterFiveSecondsAtFullRing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallerPrefs.setInitialDelay(app, 0);
        CallerPrefs.setLowerRingtone(app, false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The listener is built and called directly here, with no RegisterListenerService, taking
        // the same ringing path as the first test.
        new CallStateListener(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        ServiceController<MyTell> tell = Robolectric.buildService(MyTell.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(MyTell.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        for (int i = 0; i < 100 && shadowOf(MyTell.tts).getLastSpokenText() == null; i++) Thread.sleep(20);
        // No "before" message is set and the number matches no contact, so the text is the empty
        // message, a space, the raw number and " Calling", hence the leading space.
        assertEquals(" 5550001111 Calling", shadowOf(MyTell.tts).getLastSpokenText());
        // With lowering off, the ring volume stays at 5 while speaking.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));

        // Clearing the last spoken text lets the poll below tell the repeated announcement apart
        // from the first one.
        shadowOf(MyTell.tts).clearLastSpokenText();
        long done = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        // The repeat takes at least five seconds, so this poll allows up to 400 rounds of 20 ms
        // (about 8 s).
        for (int i = 0; i < 400 && shadowOf(MyTell.tts).getLastSpokenText() == null; i++) Thread.sleep(20);
        assertEquals(" 5550001111 Calling", shadowOf(MyTell.tts).getLastSpokenText());
        assertTrue(System.currentTimeMillis() - done >= 5000);
        CallerPrefs.setRepeatSpeaker(app, false);
        tell.destroy();
    }
}
