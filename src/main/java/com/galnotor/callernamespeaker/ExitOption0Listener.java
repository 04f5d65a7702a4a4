/*
 * Opens the store page for ExitActivity.packageNames[0] via openMarket; the array needs at least
 * one element.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class ExitOption0Listener implements View.OnClickListener {
    final ExitActivity activity;

    ExitOption0Listener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMarket(activity.packageNames[0]);
    }
}
