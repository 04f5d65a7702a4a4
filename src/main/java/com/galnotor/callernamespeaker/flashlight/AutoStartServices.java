/*
 * After boot, restarts the flash services whose feature preference reads enable: the app alert
 * listener, the call flash service and the message flash service. Each is checked independently,
 * so any combination may start.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStartServices extends BroadcastReceiver implements ScreenMarker {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking for a null action first keeps equals from being called on null for broadcasts
        // that carry no action.
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            if(PrefsStore.getInstance(context).getString("Flashlight App Alert").equals("enable")){
                context.startService(new Intent(context, AnotherAppNotifService.class));
            }


            if(PrefsStore.getInstance(context).getString("Flashlight Call Alerts").equals("enable")){
                context.startService(new Intent(context, FlashNotifService_CALL.class));
            }


            if(PrefsStore.getInstance(context).getString("Flashlight Message ALert").equals("enable")){
                context.startService(new Intent(context, FlashNotifService_SMS.class));
            }

        }
    }
}
