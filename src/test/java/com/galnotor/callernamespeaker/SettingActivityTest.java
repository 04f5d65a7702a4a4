/*
 * Checks the call settings screen: checking the enable box starts RegisterListenerService and
 * unchecking it stops the service once it is reported as running; one click each on the repeat and
 * lower-ringtone boxes leaves both flags false; the text dialogs save the messages and the delay,
 * while whitespace-only text and a non-integer delay leave the earlier values.
 */
package com.galnotor.callernamespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Opens the dialog behind the button, types into its EditText, presses the positive button and
     * runs posted work, so the stored value can be read right after.
     */
    private static void answer(SettingActivity activity, int button, String input) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boxesStartTheSpeakerAndStoreRepeatAndLowerRingtone() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        ((CheckBox) activity.findViewById(R.id.toggleButtonEnable)).setChecked(true);
        assertEquals(RegisterListenerService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

        // Reports the service as running before the box is unchecked; the next assertion expects a
        // stop request for it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, RegisterListenerService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        ((CheckBox) activity.findViewById(R.id.toggleButtonEnable)).setChecked(false);
        assertEquals(RegisterListenerService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());

        activity.findViewById(R.id.checkBoxRepeat).performClick();
        activity.findViewById(R.id.checkBoxLowerRing).performClick();
        // After a single click on each box, both stored flags read false.
        assertFalse(CallerPrefs.isRepeatSpeaker(activity));
        assertFalse(CallerPrefs.isLowerRingtone(activity));
    }

    @Test
    public void dialogsStoreMessagesAndDelayButKeepBlankAndNonNumericInput() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        answer(activity, R.id.btnManageMsgBefore, "Incoming call from");
        answer(activity, R.id.btnManageMsgAfter, "is calling");
        answer(activity, R.id.btnManageInitialDelay, "3");
        assertEquals("Incoming call from", CallerPrefs.getMsgBefore(activity));
        assertEquals("is calling", CallerPrefs.getMsgAfter(activity));
        assertEquals(3, CallerPrefs.getInitialDelay(activity));

        // A whitespace-only message keeps "Incoming call from", and "2.5", which is not an
        // integer, keeps the delay at 3.
        answer(activity, R.id.btnManageMsgBefore, "  ");
        answer(activity, R.id.btnManageInitialDelay, "2.5");
        assertEquals("Incoming call from", CallerPrefs.getMsgBefore(activity));
        assertEquals(3, CallerPrefs.getInitialDelay(activity));
    }
}
