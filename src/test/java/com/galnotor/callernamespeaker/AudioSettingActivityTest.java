/*
 * Checks the voice settings screen end to end: the spinners open on the stored speed and pitch,
 * new selections are saved to CallerPrefs and pushed into the shared MainActivity.tts parameters,
 * and the test button speaks the text typed in the field.
 */
package com.galnotor.callernamespeaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioSettingActivityTest {

    @Test
    public void spinnersShowStoreAndApplyTheVoiceAndTestButtonSpeaks() {
        // Starting MainActivity first gives MainActivity.tts a value that the settings screen and
        // the later assertions both use.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CallerPrefs.setVoiceSpeed(main, 1);
        AudioSettingActivity activity = Robolectric.setupActivity(AudioSettingActivity.class);
        Spinner speed = activity.findViewById(R.id.spinnerVoiceSpeed);
        Spinner pitch = activity.findViewById(R.id.spinnerVoicePitch);
        // A stored speed index of 1 shows as "0.7x", while the pitch, never stored in this test,
        // shows "1.0x".
        assertEquals("0.7x", speed.getSelectedItem());
        assertEquals("1.0x", pitch.getSelectedItem());

        speed.setSelection(3);
        pitch.setSelection(4);
        // Runs the posted selection callbacks before anything is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, CallerPrefs.getVoiceSpeed(activity));
        assertEquals(4, CallerPrefs.getVoicePitch(activity));
        // The rate and pitch are read from the engine's private parameter bundle by reflection;
        // speed index 3 must give rate 140 and pitch index 4 must give pitch 170.
        Bundle params = ReflectionHelpers.getField(MainActivity.tts, "mParams");
        assertEquals(140, ((Number) params.get(TextToSpeech.Engine.KEY_PARAM_RATE)).intValue());
        assertEquals(170, ((Number) params.get(TextToSpeech.Engine.KEY_PARAM_PITCH)).intValue());

        ((EditText) activity.findViewById(R.id.editTextTesting)).setText("Hello there");
        activity.findViewById(R.id.btnSpeakTest).performClick();
        assertEquals("Hello there", shadowOf(MainActivity.tts).getLastSpokenText());
    }
}
