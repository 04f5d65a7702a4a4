/*
 * Opens the store page for ExitActivity.packageNames[2] via openMarket; the array needs at least
 * three elements.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class ExitOption2Listener implements View.OnClickListener {
    final ExitActivity activity;

    ExitOption2Listener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMarket(activity.packageNames[2]);
    }
}
