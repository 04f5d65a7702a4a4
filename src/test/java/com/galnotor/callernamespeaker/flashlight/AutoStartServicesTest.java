/*
 * Checks that the boot broadcast starts the flashlight services whose settings are enabled and no
 * others. The test finds the boot receivers through the package manager, as the manifest declares
 * them. It calls each one directly and then collects every service start the application recorded.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AutoStartServicesTest {

    @Test
    public void bootStartsEachEnabledFlashService() throws Exception {
        PrefsStore.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // The keys must match the stored spelling exactly, including the capital L in "Message
        // ALert".
        PrefsStore.getInstance(app).putString("Flashlight Call Alerts", "enable");
        PrefsStore.getInstance(app).putString("Flashlight Message ALert", "enable");
        PrefsStore.getInstance(app).putString("Flashlight App Alert", "disable");

        // the receiver the manifest registers for the boot broadcast gets it
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Each receiver class is created by reflection and called directly, since the queried
        // broadcast is not delivered on its own here.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0))
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, boot);
        Set<String> started = new HashSet<>();
        // The started-service queue is drained into a set, so the order of starts does not matter.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) started.add(service.getComponent().getClassName());
        // The app alert is disabled, so AnotherAppNotifService must not be among the started
        // services.
        assertEquals(new HashSet<>(Arrays.asList(FlashNotifService_CALL.class.getName(), FlashNotifService_SMS.class.getName())), started);
    }
}
