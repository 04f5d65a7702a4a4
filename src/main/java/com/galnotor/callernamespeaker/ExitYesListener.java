/*
 * Sets result code 52443747 on ExitActivity and finishes it, so the launching activity receives
 * that code.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class ExitYesListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitYesListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(52443747);
        activity.finish();
    }

}
