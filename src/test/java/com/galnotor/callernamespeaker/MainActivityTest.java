/*
 * Checks MainActivity start-up and navigation: the permission request with its optional rationale
 * dialog, the speech engine taking the stored voice settings on init, the banner in the ad holder,
 * the three main buttons, the popup menu items with and without a browser or store app, and when
 * the rate prompt appears over several launches in one test.
 */
package com.galnotor.callernamespeaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.galnotor.callernamespeaker.flashlight.HomeScreenActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * assertArrayEquals compares element by element, so the order here must match the order the
     * activity requests.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED};

    @Test
    public void startAsksPermissionsStartsSpeechWithStoredVoiceAndShowsBanner() {
        // Stored speed index 4 and pitch index 0 must appear later as rate 170 and pitch 50.
        CallerPrefs.setVoiceSpeed(RuntimeEnvironment.getApplication(), 4);
        CallerPrefs.setVoicePitch(RuntimeEnvironment.getApplication(), 0);
        // Marks US English as available in the shadow engine before the activity starts.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The test delivers SUCCESS itself through the captured listener, so the settings applied
        // on init run at this point.
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Bundle params = ReflectionHelpers.getField(MainActivity.tts, "mParams");
        assertEquals(170, ((Number) params.get(TextToSpeech.Engine.KEY_PARAM_RATE)).intValue());
        assertEquals(50, ((Number) params.get(TextToSpeech.Engine.KEY_PARAM_PITCH)).intValue());
        assertTrue(((LinearLayout) activity.findViewById(R.id.adHolder)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void rationaleDialogComesBeforeThePermissionRequest() {
        // A rationale for CAMERA alone is enough to hold back the whole request until the dialog
        // is accepted.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void mainButtonsOpenFlashAlertsCallSettingsAndVoice() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.imageButtonSetAlert, R.id.imageButtonPhone, R.id.imageButtonSpeaker};
        Class<?>[] screens = {HomeScreenActivity.class, SettingActivity.class, AudioSettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuOpensMoreAppsPrivacyPolicyRateAndShare() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Drops whatever the launch started, so each getNextStartedActivity below returns what the
        // menu item just opened.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.buttonMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.more_apps));
        assertEquals("http://play.google.com/store/search?q=pub:Example+Publisher", shadowOf(activity).getNextStartedActivity().getDataString());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.privacy_policy));
        // With no app able to show the privacy page, nothing starts and a toast is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not load the page. Please try later.. ", ShadowToast.getTextOfLatestToast());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rate_app));
        assertEquals("https://play.google.com/store/apps/details?id=com.galnotor.callernamespeaker", shadowOf(activity).getNextStartedActivity().getDataString());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.share_app));
        // Share is wrapped in a chooser, so the real intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.galnotor.callernamespeaker"));

        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy/"));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "org.example.browser";
        browserApp.activityInfo.name = "Browser";
        browserApp.activityInfo.applicationInfo = new ApplicationInfo();
        // Once a browser resolves the privacy URL, the same menu item opens that page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.privacy_policy));
        assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // Once the store package is installed, rate switches from the web page to the market
        // scheme.
        shadowOf(activity.getPackageManager()).addPackage("com.android.vending");
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rate_app));
        assertEquals("market://details?id=com.galnotor.callernamespeaker", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // launches the app, answers its rate prompt with the button and returns what that started
    private static Intent answerRatePrompt(int button) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The rate prompt is the androidx AlertDialog, unlike the framework dialog used for the
        // permission rationale.
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Clears the launch's own starts, so only what the button started is returned.
        shadowOf(activity).clearNextStartedActivities();
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        // Reset so that the next launch's getLatestDialog sees only a dialog shown by that launch.
        ShadowDialog.reset();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ratePromptShowsFromTheSecondLaunchAndRateStopsItForGood() {
        // First launch: no prompt. Second launch: neutral starts nothing. Third: the prompt
        // returns and positive opens the market page. Fourth: rating stopped it, so no dialog.
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        assertNull(answerRatePrompt(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("market://details?id=com.galnotor.callernamespeaker", answerRatePrompt(AlertDialog.BUTTON_POSITIVE).getDataString());
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
