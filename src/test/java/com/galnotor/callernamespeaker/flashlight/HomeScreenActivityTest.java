/*
 * Checks the main flashlight screen and the SMS flash service. The switches on the screen write
 * "enable" or "disable" to PrefsStore and start or stop the matching service. When the screen
 * opens, it starts every service whose setting is enabled. The SMS service flashes for a received
 * SMS, subject to ringer mode and the caller rules in PrefsStore, contacts or a folder of saved
 * selections. A shadow interstitial lets the back-press path finish at once.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.galnotor.callernamespeaker.ContactsProvider;
import com.galnotor.callernamespeaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    // SMS-DELIVER from 5551234567, no text
    static final byte[] PDU = {0x00, 0x04, 0x0A, (byte) 0x81, 0x55, 0x15, 0x32, 0x54, 0x76, 0x00, 0x00, 0x62, 0x21, 0x61, 0x02, 0x00, 0x00, 0x00, 0x00};

    // delivers the SMS from 5551234567 and runs what its receivers posted
    private static void receiveSms() {
        // The SMS_RECEIVED broadcast carries the raw PDU under "pdus"; idling then runs whatever
        // the SMS service's receiver posted.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{PDU}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // an interstitial that the ad server has filled; shown, it closes at once
    @Implements(InterstitialAd.class)
    public static class ShadowFilledInterstitialAd {
        /**
         * The listener set by the activity; show() closes the ad at once by calling it.
         */
        private AdListener listener;

        @Implementation
        protected boolean isLoaded() {
            return true;
        }

        @Implementation
        protected void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void show() {
            // Closing at once lets the back-press path run its after-ad step within the same call.
            listener.onAdClosed();
        }
    }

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

        // The service has to be created and started so that its receiver is registered before the
        // SMS arrives.
        FlashNotifService_SMS service = Robolectric.buildService(FlashNotifService_SMS.class).create().startCommand(0, 1).get();
        receiveSms();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, service.camera.getParameters().getFlashMode());

        activity.findViewById(R.id.messageAlertsOnOff).performClick();
        assertEquals("disable", PrefsStore.getInstance(activity).getString("Flashlight Message ALert"));
        assertEquals(FlashNotifService_SMS.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowFilledInterstitialAd.class)
    public void homeStartsEnabledServicesTogglesCallAlertsOpensScreensAndBackClosesAfterTheAd() {
        // Both settings are written before the screen is set up, because the screen starts enabled
        // services when it opens.
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putString("Flashlight Call Alerts", "enable");
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putString("Flashlight App Alert", "enable");
        HomeScreenActivity activity = Robolectric.setupActivity(HomeScreenActivity.class);
        Set<String> started = new HashSet<>();
        for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) started.add(service.getComponent().getClassName());
        // The message alert is not enabled, so FlashNotifService_SMS must not appear among the
        // started services.
        assertEquals(new HashSet<>(Arrays.asList(FlashNotifService_CALL.class.getName(), AnotherAppNotifService.class.getName())), started);

        ImageView callAlerts = activity.findViewById(R.id.callAlertsOnOff);
        assertEquals(R.drawable.on_button, shadowOf(callAlerts.getDrawable()).getCreatedFromResId());
        callAlerts.performClick();
        assertEquals("disable", PrefsStore.getInstance(activity).getString("Flashlight Call Alerts"));
        assertEquals(FlashNotifService_CALL.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.off_button, shadowOf(callAlerts.getDrawable()).getCreatedFromResId());
        callAlerts.performClick();
        assertEquals("enable", PrefsStore.getInstance(activity).getString("Flashlight Call Alerts"));
        assertEquals(FlashNotifService_CALL.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // These arrays are parallel: each button at index i must open the screen class at the same
        // index.
        int[] buttons = {R.id.buttonSelectApps, R.id.buttonSettings, R.id.buttonManageContacts};
        Class<?>[] screens = {SelectAppsScreenActivity.class, SettingsScreenActivity.class, ManageContactsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.onBackPressed();
        // Back was handled: lastBackPressTime is no longer -1, and the ad closing at once let the
        // activity finish.
        assertNotEquals(-1, activity.lastBackPressTime);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsBurstIsThirteenTogglesThenTheCameraIsFreed() {
        FlashNotifService_SMS service = Robolectric.buildService(FlashNotifService_SMS.class).create().startCommand(0, 1).get();
        receiveSms();
        Camera camera = service.camera;
        // The loop runs looper tasks one at a time until the service nulls its camera field; the
        // burst ends after 14 tasks, with the flash off and the camera released.
        int runs = 0;
        while (service.camera != null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            runs++;
        }
        assertEquals(14, runs);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void smsServiceStartedTwiceStopsListeningOnDestroy() {
        // Two start commands and then destroy: the receiver must be gone, so the SMS opens no
        // camera.
        ServiceController<FlashNotifService_SMS> service = Robolectric.buildService(FlashNotifService_SMS.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        receiveSms();
        assertNull(service.get().camera);
    }

    /**
     * Serializes one object into a file with the given name inside the folder, the way the
     * selected-contact files are stored.
     */
    private static void save(File folder, String name, Serializable object) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, name)))) {
            out.writeObject(object);
        }
    }

    @Test
    public void smsFromASelectedContactFlashesAndOtherFilesInTheFolderAreSkipped() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder the SMS service reads selected contacts from; each file in it holds one
        // serialized object.
        File folder = new File(Environment.getExternalStorageDirectory(), "System_Data/Flashlight_Alert_Data/Selected_Contacts_List");
        folder.mkdirs();
        ContactSelection alice = new ContactSelection();
        alice.setNumbers(new Vector<>(Arrays.asList("+1 555-123-4567")));
        save(folder, "Alice", alice);
        // "Notes" holds a list, not a ContactSelection, so the service must skip it rather than
        // fail, and still match Alice.
        save(folder, "Notes", new ArrayList<>(Arrays.asList("5551234567")));
        FlashNotifService_SMS service = Robolectric.buildService(FlashNotifService_SMS.class).create().startCommand(0, 1).get();
        // 5004 is the value the screen stores for "alert for selected contacts", so only numbers
        // saved in the folder flash.
        PrefsStore.getInstance(service).putInt("alert_active_for", 5004);
        receiveSms();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, service.camera.getParameters().getFlashMode());
    }

    @Test
    public void smsFlashFollowsTheRingerModeAndSenderRules() {
        FlashNotifService_SMS service = Robolectric.buildService(FlashNotifService_SMS.class).create().startCommand(0, 1).get();
        // In normal ringer mode with "Is_Flash_On_Normal" false, no SMS flashes.
        PrefsStore.getInstance(service).putBoolean("Is_Flash_On_Normal", false);
        receiveSms();
        assertNull(service.camera);

        PrefsStore.getInstance(service).putBoolean("Is_Flash_On_Normal", true);
        // With contact-only mode, Bob's 5550000000 does not match the sender; after Alice is
        // installed, her "+1 (555) 123-4567" matches on its last ten digits.
        PrefsStore.getInstance(service).putInt("alert_active_for", 5002);
        ContactsProvider.install(new String[]{"1", "Bob", "5550000000"});
        receiveSms();
        assertNull(service.camera);

        ContactsProvider.install(new String[]{"1", "Alice", "+1 (555) 123-4567"});
        receiveSms();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, service.camera.getParameters().getFlashMode());
    }
}
