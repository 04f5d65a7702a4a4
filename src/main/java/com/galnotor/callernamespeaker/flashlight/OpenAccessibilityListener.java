package com.galnotor.callernamespeaker.flashlight;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenAccessibilityListener implements View.OnClickListener {
    final SelectAppsScreenActivity activity;
    final Dialog dialog;

    OpenAccessibilityListener(SelectAppsScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Set before leaving, so the activity can tell on return that it sent the user to
        // notification access settings.
        activity.returnedFromSettings = true;
        Intent accessibilityIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        activity.startActivity(accessibilityIntent);
    }
}
