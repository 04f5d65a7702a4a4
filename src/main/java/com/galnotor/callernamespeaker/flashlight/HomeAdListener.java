package com.galnotor.callernamespeaker.flashlight;

import android.view.View;
import android.widget.LinearLayout;

class HomeAdListener extends com.google.android.gms.ads.AdListener {

    HomeAdListener(HomeScreenActivity homescreenactivity, LinearLayout linearlayout) {
        super();
    	activity = homescreenactivity;
        layout = linearlayout;
    }

    /**
     * Reveals the container that holds the ad.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }

    final HomeScreenActivity activity;
    final LinearLayout layout;
}
