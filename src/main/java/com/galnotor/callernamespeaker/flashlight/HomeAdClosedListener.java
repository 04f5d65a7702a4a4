package com.galnotor.callernamespeaker.flashlight;

import android.util.Log;

class HomeAdClosedListener extends com.google.android.gms.ads.AdListener{

    HomeAdClosedListener(HomeScreenActivity homescreenactivity) {
        super();
        activity = homescreenactivity;
    }

    /**
     * lastBackPressTime is overwritten with the time of this callback, so it is not set only by
     * back presses.
     */
    public void onAdClosed() {
        super.onAdClosed();
        activity.lastBackPressTime = System.currentTimeMillis();
        Log.d("TAG", (new StringBuilder("onAdClosed: AdDisplay time updated  ")).append(activity.lastBackPressTime).toString());
    }

    final HomeScreenActivity activity;
}
