/*
 * Positive-button handler that dismisses the rationale dialog, then repeats the permission request
 * with code 56, the same code PermissionDialog uses, so results reach the activity's permission
 * callback under one code.
 */
package com.galnotor.callernamespeaker.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String[] permissions;

    PermissionRetryListener(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ActivityCompat.requestPermissions(activity,
                permissions,
                56);
    }
}
