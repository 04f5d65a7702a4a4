package com.galnotor.callernamespeaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startAsksPermissionsStartsSpeechWithStoredVoiceAndShowsBanner() {
        CallerPrefs.setVoiceSpeed(RuntimeEnvironment.getApplication(), 4);
        CallerPrefs.setVoicePitch(RuntimeEnvironment.getApplication(), 0);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Bundle params = ReflectionHelpers.getField(MainActivity.tts, "mParams");
        assertEquals(170, ((Number) params.get(TextToSpeech.Engine.KEY_PARAM_RATE)).intValue());
        assertEquals(50, ((Number) params.get(TextToSpeech.Engine.KEY_PARAM_PITCH)).intValue());
        assertTrue(((LinearLayout) activity.findViewById(R.id.adHolder)).getChildAt(0) instanceof AdView);
    }
}
