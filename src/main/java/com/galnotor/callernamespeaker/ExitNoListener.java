/*
 * Sets result code 52443748 on ExitActivity and finishes it, so the launching activity receives
 * that code.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class ExitNoListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitNoListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(52443748);
        activity.finish();
    }

}
