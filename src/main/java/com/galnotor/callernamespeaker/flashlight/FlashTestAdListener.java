/*
 * Reveals the banner view when its ad finishes loading, so it takes space only once it has
 * content.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class FlashTestAdListener extends AdListener{

    FlashTestAdListener(FlashTestActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
        // Asks for a new layout pass now that the view is visible.
        adView.requestLayout();
    }

    final FlashTestActivity activity;
    final AdView adView;
}
