/*
 * Checks the flash test screen. It shows a help dialog after a delay and chooses the flash mode
 * with the medium buttons. Its seek bars set the on and off times of a test blink started and
 * stopped with one button. Pressing back saves those times in PrefsStore and finishes the
 * activity.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galnotor.callernamespeaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashTestActivityTest {

    @Before
    public void setUp() {
        PrefsStore.instance = null;
    }

    @Test
    public void helpMediumSeekBarsAndTestBlinkAreStoredOnBack() {
        FlashTestActivity activity = Robolectric.setupActivity(FlashTestActivity.class);
        // The help dialog appears only after a delay, so the looper is run for 250 ms before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.ok).performClick();
        assertFalse(help.isShowing());

        // Choosing medium 2 stores false for "is_Medium1_enabled" at once.
        activity.findViewById(R.id.medium2).performClick();
        assertFalse(PrefsStore.getInstance(activity).getBoolean("is_Medium1_enabled"));
        ((SeekBar) activity.findViewById(R.id.seekFlashOnTime)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.seekFlashOffTime)).setProgress(5);

        ImageView startStop = activity.findViewById(R.id.startStopFlashTest);
        // Starting the test blink opens the camera with FLASH_MODE_ON, because medium 2 is chosen,
        // and switches the button to its stop image.
        startStop.performClick();
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_test_stop_test, shadowOf(startStop.getDrawable()).getCreatedFromResId());
        // Progress 30 on the on bar gives 300 ms lit; progress 5 on the off bar gives 100 ms dark,
        // so the on scale is ten times and the off scale twenty times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        // A second click on the same button stops the blink, releases the camera and restores the
        // start image.
        startStop.performClick();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.flash_test_start_test, shadowOf(startStop.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.medium1).performClick();
        assertTrue(PrefsStore.getInstance(activity).getBoolean("is_Medium1_enabled"));
        // The times are written only on back: 300 and 100 from the seek bars, matching the blink
        // timing above.
        activity.findViewById(R.id.buttonBack).performClick();
        assertEquals(300, PrefsStore.getInstance(activity).getInt("Flash_On_Time"));
        assertEquals(100, PrefsStore.getInstance(activity).getInt("Flash_Off_Time"));
        assertTrue(activity.isFinishing());
    }
}
