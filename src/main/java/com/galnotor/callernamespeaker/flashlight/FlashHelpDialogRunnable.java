/*
 * When run, shows the flash test help as a full-screen translucent dialog with scrollable text.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotor.callernamespeaker.R;

class FlashHelpDialogRunnable implements Runnable{

    FlashHelpDialogRunnable(FlashTestActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Dialog dialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.diilog_flash_test);
        // Back presses and outside touches are both ignored, so the dialog closes only through the
        // OK image's DismissClickListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView textview = (TextView)dialog.findViewById(R.id.helpFlashTest);
        ImageView imageview = (ImageView)dialog.findViewById(R.id.ok);
        // Lets the help text scroll inside its view when it is longer than the space it has.
        textview.setMovementMethod(new ScrollingMovementMethod());
        imageview.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    final FlashTestActivity activity;
}
