/*
 * Checks that a posted notification blinks the flashlight only when the app alert is enabled, the
 * posting package is among the selected apps and that app is not in the foreground. Each test
 * posts notifications straight into a created service. It then reads the service's camera field: a
 * camera is open while a burst runs, and the field is null when no burst started. The burst steps
 * are main-looper tasks, run one at a time to count them.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnotherAppNotifServiceTest {

    private AnotherAppNotifService service;

    @Before
    public void setUp() {
        // Dropping the PrefsStore singleton makes the next getInstance build a new store, so
        // values from other tests do not leak in.
        PrefsStore.instance = null;
        service = Robolectric.buildService(AnotherAppNotifService.class).create().get();
        PrefsStore.getInstance(service).putString("Flashlight App Alert", "enable");
        // Only "com.example.chat" is selected; "com.example.mail" is used below as the unselected
        // package.
        PrefsStore.getInstance(service).putStringSet("Selected_Apps", Collections.singleton("com.example.chat"));
    }

    private void post(String packageName) {
        // The posting package also serves as the op package, with id 1 and a blank Notification;
        // the service is given no ranking map.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0, new Notification(), Process.myUserHandle(), null, 0), null);
    }

    @Test
    public void notificationFromASelectedAppInTheBackgroundBlinksABurst() {
        post("com.example.chat");
        Camera camera = service.camera;
        // The first step runs during the post itself: the torch is already on before any looper
        // task runs.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        int runs = 0;
        // Each burst step schedules the next one, and the service nulls its camera field at the
        // end, so the loop stops once the burst is over.
        while (service.camera != null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            runs++;
        }
        // The burst takes exactly 14 looper tasks; a change in blink count or timing logic shows
        // up here.
        assertEquals(14, runs);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void unselectedForegroundOrDisabledAppsDoNotFlash() {
        post("com.example.mail");
        assertNull(service.camera);

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.chat", "com.example.chat.Main");
        // With the selected app reported as the top task, its notification is ignored.
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        post("com.example.chat");
        assertNull(service.camera);

        // Clearing the task list first makes the disabled flag the only reason the third post does
        // not flash.
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        PrefsStore.getInstance(service).putString("Flashlight App Alert", "disable");
        post("com.example.chat");
        assertNull(service.camera);
    }
}
