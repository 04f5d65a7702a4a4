/*
 * Turns RegisterListenerService on or off through AppUtils when the call-confirm switch changes.
 * When switched on, it first opens the system screen for notification policy access if that access
 * is not yet granted, then starts the service at once. Because that screen is only launched, not
 * awaited, the service starts whether or not the user grants access.
 */
package com.galnotor.callernamespeaker;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.galnotor.callernamespeaker.util.AppUtils;

class CallConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    CallConfirmCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        if (checked) {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // isNotificationPolicyAccessGranted exists only from API 23 (M), so the version check
            // must come before that call; the null check covers a missing system service.
            if (null != notificationManager && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                activity.startActivity(intent);
            }

            AppUtils.isServiceRunning(activity.getApplicationContext(), RegisterListenerService.class.getName());
            // Uses the application context so the service is not tied to the lifetime of the
            // settings activity.
            AppUtils.startServiceIfNotRunning(activity.getApplicationContext(), RegisterListenerService.class);

        } else {
            AppUtils.isServiceRunning(activity.getApplicationContext(), RegisterListenerService.class.getName());
            // Turning the switch off stops the service only if AppUtils finds it running.
            AppUtils.stopServiceIfRunning(activity.getApplicationContext(), RegisterListenerService.class);
        }
    }
}
