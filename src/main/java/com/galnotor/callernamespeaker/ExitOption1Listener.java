/*
 * Opens the store page for ExitActivity.packageNames[1] via openMarket; the array needs at least
 * two elements.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class ExitOption1Listener implements View.OnClickListener {
    final ExitActivity activity;

    ExitOption1Listener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMarket(activity.packageNames[1]);
    }
}
