package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

import com.google.android.gms.ads.AdView;

class FlashTestAdListener extends com.google.android.gms.ads.AdListener{

    FlashTestAdListener(FlashTestActivity flashtestactivity, AdView adview) {
        activity = flashtestactivity;
        adView = adview;
    }

    /**
     * The banner starts out GONE. This makes it visible and requests a new layout so it takes up
     * space.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
        adView.requestLayout();
    }

    final FlashTestActivity activity;
    final AdView adView;
}
