/*
 * Checks the call flashlight: a FlashNotifService_CALL service holds a FlashController that reacts
 * to telephony state changes. On a ringing call the controller opens the camera and blinks with on
 * and off times from PrefsStore, scheduled on the main looper. When the call is answered or ends,
 * it releases the camera and cancels its tasks. The tests read the private controller and camera
 * fields by reflection to see whether a call flashed. Further tests cover which ringer modes and
 * caller numbers allow flashing.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.galnotor.callernamespeaker.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashControllerTest {

    private PrefsStore prefs;
    private TelephonyManager telephony;
    private FlashController controller;

    @Before
    public void setUp() {
        PrefsStore.instance = null;
        prefs = PrefsStore.getInstance(RuntimeEnvironment.getApplication());
        telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        FlashNotifService_CALL service = Robolectric.buildService(FlashNotifService_CALL.class).create().startCommand(0, 1).get();
        // The controller is private to the service, so it is taken by reflection; each test drives
        // it only through telephony state changes.
        controller = ReflectionHelpers.getField(service, "flashController");
    }

    // rings, then returns the camera the controller opened for the call (null when it does not flash) and ends the call
    private Camera ring(String number) {
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Camera camera = ReflectionHelpers.getField(controller, "camera");
        // Going back to IDLE ends the call, so the next ring in the same test starts from no
        // camera.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        return camera;
    }

    @Test
    public void ringingCallBlinksWithStoredTimesAndModeUntilAnsweredThenFreesTheCamera() {
        prefs.putInt("Flash_On_Time", 300);
        prefs.putInt("Flash_Off_Time", 700);
        // With medium 1 off, the flash uses FLASH_MODE_ON and a running preview instead of the
        // torch mode seen elsewhere.
        prefs.putBoolean("is_Medium1_enabled", false);
        prefs.putInt("alert_active_for", 5003);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        Camera camera = ReflectionHelpers.getField(controller, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());

        // Timing trace: on for 300 ms, then off; still off at 999 ms; on again at 1000 ms, when
        // the 700 ms off phase ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(shadowOf(camera).isReleased());
        // A next scheduled time of zero means no blink task is left pending after the call is
        // answered.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aSecondStartKeepsTheOneControllerThatDestroyStops() {
        // A second service on top of the one from setUp: a second start command must not replace
        // its controller.
        ServiceController<FlashNotifService_CALL> service = Robolectric.buildService(FlashNotifService_CALL.class).create().startCommand(0, 1);
        FlashController first = ReflectionHelpers.getField(service.get(), "flashController");
        service.startCommand(0, 2).destroy();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        // After destroy, the first controller no longer hears the telephony changes, so a new ring
        // opens no camera for it.
        assertNull(ReflectionHelpers.getField(first, "camera"));
    }

    @Test
    public void ringerModeSettingsDecideWhetherACallFlashes() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Silent ringer mode flashes only when "Is_Flash_On_Silent" is true; the vibrate and
        // normal modes below each follow their own flag.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        prefs.putBoolean("Is_Flash_On_Silent", false);
        assertNull(ring("5551234567"));
        prefs.putBoolean("Is_Flash_On_Silent", true);
        assertNotNull(ring("5551234567"));

        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        prefs.putBoolean("Is_Flash_On_Vibration", false);
        assertNull(ring("5551234567"));

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        prefs.putBoolean("Is_Flash_On_Normal", false);
        assertNull(ring("5551234567"));
    }

    @Test
    public void phoneContactsMatchOnTheirLastTenDigitsAndShorterNumbersOnlyExactly() {
        // With this value only contact numbers flash; 5559999999, which is in no contact, stays
        // dark below.
        prefs.putInt("alert_active_for", 5002);
        ContactsProvider.install(new String[]{"1", "Alice", "+1 (555) 123-4567"}, new String[]{"2", "Desk", "12345"});
        // Trace: "+1 (555) 123-4567" has the digits 15551234567, whose last ten are 5551234567, so
        // both 5551234567 and 0015551234567 match.
        assertNotNull(ring("5551234567"));
        assertNotNull(ring("0015551234567"));
        // "12345" is shorter than ten digits, so only an exact match counts, and "012345" does not
        // flash.
        assertNotNull(ring("12345"));
        assertNull(ring("012345"));
        assertNull(ring("5559999999"));
    }
}
