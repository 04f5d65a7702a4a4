/*
 * Makes the given layout visible once its ad has loaded, so the ad's container appears only when
 * there is content to show.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

    HomeAdListener(HomeScreenActivity activity, LinearLayout layout) {
        super();
    	this.activity = activity;
        this.layout = layout;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }

    final HomeScreenActivity activity;
    final LinearLayout layout;
}
