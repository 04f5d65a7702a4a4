package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.galnotor.callernamespeaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    // SMS-DELIVER from 5551234567, no text
    static final byte[] PDU = {0x00, 0x04, 0x0A, (byte) 0x81, 0x55, 0x15, 0x32, 0x54, 0x76, 0x00, 0x00, 0x62, 0x21, 0x61, 0x02, 0x00, 0x00, 0x00, 0x00};

    @Before
    public void setUp() {
        PrefsStore.instance = null;
    }

    @Test
    public void messageAlertSwitchStartsTheSmsFlashAndStopsIt() {
        HomeScreenActivity activity = Robolectric.setupActivity(HomeScreenActivity.class);
        activity.findViewById(R.id.messageAlertsOnOff).performClick();
        assertEquals("enable", PrefsStore.getInstance(activity).getString("Flashlight Message ALert"));
        assertEquals(FlashNotifService_SMS.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        FlashNotifService_SMS service = Robolectric.buildService(FlashNotifService_SMS.class).create().startCommand(0, 1).get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{PDU}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, service.camera.getParameters().getFlashMode());

        activity.findViewById(R.id.messageAlertsOnOff).performClick();
        assertEquals("disable", PrefsStore.getInstance(activity).getString("Flashlight Message ALert"));
        assertEquals(FlashNotifService_SMS.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
