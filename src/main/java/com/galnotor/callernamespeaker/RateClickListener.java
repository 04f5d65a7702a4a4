/*
 * Handles the rate choice in the rating dialog: it marks the prompt as never to be shown again,
 * opens the store page for AppRater's package, then dismisses the dialog.
 */
package com.galnotor.callernamespeaker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener {


    // listener after an option is selected in dialog

    final SharedPreferences.Editor editor;
    final Context context;

    RateClickListener(SharedPreferences.Editor editor,Context context){

        this.editor=editor;
        this.context=context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null editor skips the flag, so the prompt can return; commit writes synchronously
        // before the store opens.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        // Rate button clicked
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+AppRater.getPackageName())));
        dialog.dismiss();

    }
}
