/*
 * Opens the store page for ExitActivity.packageNames[3] via openMarket; the array needs at least
 * four elements.
 */
package com.galnotor.callernamespeaker;

import android.view.View;

class ExitOption3Listener implements View.OnClickListener {
    final ExitActivity activity;

    ExitOption3Listener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMarket(activity.packageNames[3]);
    }
}
