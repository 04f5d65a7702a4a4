/*
 * Robolectric tests for the screen where the user picks installed apps and switches app alerts on
 * or off. Fake packages are installed through the shadow package manager, the activity is driven
 * through its lifecycle with ActivityController, and results are read back from PrefsStore. Each
 * test first clears the cached PrefsStore so that saved values cannot carry over between tests.
 * The tests cover list contents and saving the selection, a load that finishes after destroy, and
 * the notification-access dialog together with the alert switch.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManagerGlobal;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotor.callernamespeaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsScreenActivityTest {

    @Before
    public void setUp() {
        // Drops the cached singleton so that the next getInstance builds a store for this test's
        // application instead of reusing one left by an earlier test.
        PrefsStore.instance = null;
    }

    /**
     * Registers a package with the shadow PackageManager; setting nonLocalizedLabel gives it a
     * display label without any string resource.
     */
    private static void install(String packageName, String label) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * Assumes the view with this id is a LinearLayout whose first child is the ListView; any other
     * layout makes these casts throw ClassCastException.
     */
    private static AppListAdapter list(SelectAppsScreenActivity activity, int id) {
        return (AppListAdapter) ((ListView) ((LinearLayout) activity.findViewById(id)).getChildAt(0)).getAdapter();
    }

    /**
     * Inflates a detached row with getView(position, null, null) and toggles its checkbox, so the
     * later pref assertions hold only if that checkbox's listener updates the adapter's selection.
     */
    private static void check(AppListAdapter adapter, int position, boolean checked) {
        ((CheckBox) adapter.getView(position, null, null).findViewById(R.id.checkBoxApp)).setChecked(checked);
    }

    @Test
    public void appsAreListedSelectedFirstInBothTabsAndTheSelectionIsSaved() {
        install("com.whatsapp", "WhatsApp");
        install("org.example.notes", "Notes");
        // The selection is seeded before the activity is built, so it is already stored when the
        // screen reads it.
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putStringSet("Selected_Apps", Collections.singleton("org.example.notes"));
        ActivityController<SelectAppsScreenActivity> controller = Robolectric.buildActivity(SelectAppsScreenActivity.class).setup();
        // Runs the posted results of the background load; without this the adapters would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        AppListAdapter social = list(controller.get(), R.id.listSocialApps);
        AppListAdapter all = list(controller.get(), R.id.listAllApps);
        // Of the two installed packages, only com.whatsapp is expected in the social tab.
        assertEquals(1, social.getCount());
        assertEquals("WhatsApp", ((TextView) social.getView(0, null, null).findViewById(R.id.appName)).getText().toString());
        assertEquals("org.example.notes", all.apps.get(0).getPackageName());
        // Checks that the social list was given layout space, not just that it has an adapter.
        assertTrue(controller.get().findViewById(R.id.listSocialApps).getHeight() > 0);

        check(social, 0, true);
        controller.pause();
        // Pausing alone is expected to persist the selection: the seeded {notes} plus the checked
        // WhatsApp gives {whatsapp, notes}.
        assertEquals(new HashSet<>(Arrays.asList("com.whatsapp", "org.example.notes")), PrefsStore.getInstance(controller.get()).getStringSet("Selected_Apps"));
        check(all, 0, false);
        controller.get().findViewById(R.id.buttonSave).performClick();
        // Unchecking notes in the all-apps tab and pressing save leaves {whatsapp}, so both tabs
        // are expected to edit one shared selection.
        assertEquals(Collections.singleton("com.whatsapp"), PrefsStore.getInstance(controller.get()).getStringSet("Selected_Apps"));
    }

    @Test
    public void appsLoadedAfterTheScreenIsDestroyedDoNotCrashIt() {
        List<Runnable> loading = new ArrayList<>();
        // Queues the AsyncTask's work in the list instead of running it, so the load can be
        // finished by hand after the activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        ActivityController<SelectAppsScreenActivity> controller = Robolectric.buildActivity(SelectAppsScreenActivity.class).setup().pause().stop().destroy();
        // as Android does on destroy: the activity's windows, the loading dialog's among them, are removed
        WindowManagerGlobal.getInstance().closeAll(controller.get().getActivityToken(), "Activity", "Destroy");
        // Index 0 is the first task queued during setup. The test makes no assertions: it passes
        // as long as finishing the load and delivering its result to the destroyed activity throws
        // nothing.
        loading.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchAsksForNotificationAccessThenEnablesAndDisablesAppAlerts() {
        ActivityController<SelectAppsScreenActivity> controller = Robolectric.buildActivity(SelectAppsScreenActivity.class).setup();
        SelectAppsScreenActivity activity = controller.get();
        activity.findViewById(R.id.appEnableDisable).performClick();
        // Kept so that the final assertion can check this first dialog was dismissed.
        Dialog access = ShadowDialog.getLatestDialog();
        access.findViewById(R.id.Cancle).performClick();
        // Access was refused, so after the pause/resume cycle the stored alert state is expected
        // to stay "disable".
        controller.pause().resume();
        assertEquals("disable", PrefsStore.getInstance(activity).getString("Flashlight App Alert"));

        activity.findViewById(R.id.appEnableDisable).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Grants access the way the system records it: the listener component's flattened name is
        // written into the secure setting enabled_notification_listeners.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", new ComponentName(activity, AnotherAppNotifService.class).flattenToString());
        controller.pause().resume();
        assertEquals("enable", PrefsStore.getInstance(activity).getString("Flashlight App Alert"));
        // Once access is seen, enabling is expected to start the listener service and hide the
        // disabled overlay.
        assertEquals(AnotherAppNotifService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.disableView).getVisibility());

        // With access already granted, this click is expected to switch alerts off directly, with
        // no dialog, stopping the service and showing the overlay again.
        activity.findViewById(R.id.appEnableDisable).performClick();
        assertEquals("disable", PrefsStore.getInstance(activity).getString("Flashlight App Alert"));
        assertEquals(AnotherAppNotifService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disableView).getVisibility());
        assertFalse(access.isShowing());
    }
}
