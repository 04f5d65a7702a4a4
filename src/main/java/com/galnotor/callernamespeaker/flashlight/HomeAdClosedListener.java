package com.galnotor.callernamespeaker.flashlight;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * When an interstitial is closed, stores the current time in the home activity's
 * lastBackPressTime, so any timing kept in that field counts from the close.
 */
class HomeAdClosedListener extends AdListener{

    HomeAdClosedListener(HomeScreenActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAdClosed() {
        super.onAdClosed();
        activity.lastBackPressTime = System.currentTimeMillis();
        Log.d("TAG", "onAdClosed: AdDisplay time updated  " + activity.lastBackPressTime);
    }

    final HomeScreenActivity activity;
}
