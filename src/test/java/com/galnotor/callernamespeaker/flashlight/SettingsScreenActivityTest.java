/*
 * Robolectric test for the settings screen. Each of the three ringer-mode toggles is expected to
 * start on, store false with the off image when clicked, and store true when clicked again. The
 * flash-test button is expected to start FlashTestActivity.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.galnotor.callernamespeaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenActivityTest {

    @Before
    public void setUp() {
        // Clears the cached PrefsStore so that stored booleans do not carry over from an earlier
        // test.
        PrefsStore.instance = null;
    }

    @Test
    public void switchesStoreFlashingPerRingerModeAndFlashTestOpens() {
        SettingsScreenActivity activity = Robolectric.setupActivity(SettingsScreenActivity.class);
        // The two arrays pair up by index: each switch is checked against the pref key at the same
        // position.
        int[] switches = {R.id.flashOnNormalOnOff, R.id.flashOnVibrationOnOff, R.id.flashOnSilentOnOff};
        String[] keys = {"Is_Flash_On_Normal", "Is_Flash_On_Vibration", "Is_Flash_On_Silent"};
        for (int i = 0; i < switches.length; i++) {
            ImageView toggle = activity.findViewById(switches[i]);
            // getCreatedFromResId tells which drawable resource the image came from, so a fresh
            // screen is expected to show every toggle as on.
            assertEquals(R.drawable.on_button, shadowOf(toggle.getDrawable()).getCreatedFromResId());
            toggle.performClick();
            assertEquals(false, PrefsStore.getInstance(activity).getBoolean(keys[i]));
            assertEquals(R.drawable.off_button, shadowOf(toggle.getDrawable()).getCreatedFromResId());
            // The second click restores true, so each toggle ends in the state it started in.
            toggle.performClick();
            assertEquals(true, PrefsStore.getInstance(activity).getBoolean(keys[i]));
        }

        activity.findViewById(R.id.buttonFlashTest).performClick();
        assertEquals(FlashTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
