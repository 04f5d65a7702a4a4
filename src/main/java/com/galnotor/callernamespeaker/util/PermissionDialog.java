package com.galnotor.callernamespeaker.util;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

public class PermissionDialog {

    /**
     * Requests the permissions, first showing an alert dialog with the given message
     * if a rationale should be shown for any of them.
     */
    public static void requestPermissionsWithRationale(Activity activity, String[] permissions, String msg) {
        // The rationale is shown if at least one permission needs it. With an empty array, the
        // request goes straight to the system.
        boolean shouldProvideRationale = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale( activity, permission)) {
                shouldProvideRationale = true;
            }
        }

        /**
         * Show the rationale and return,
         * redirecting to the system's permission request from its "Ok" button.
         */
        if (shouldProvideRationale) {
            // The dialog replaces the request. The system prompt appears only if the user taps Ok.
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(msg);
            alertDialog.setTitle("Permissions Required");
            // will redirect to permission request from its "Ok" button.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new PermissionRetryListener(activity, permissions));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DismissListener());
            alertDialog.show();
            return;

        }
            /**
             * No rationale needed.
             * Show system permission dialog.
             */

        ActivityCompat.requestPermissions(activity,
                permissions,
                56);

    }

}
