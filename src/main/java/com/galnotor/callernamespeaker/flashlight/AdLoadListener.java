/*
 * Reveals a banner only after its ad has loaded: onAdLoaded makes the view visible and requests
 * layout, so the newly visible view is measured and takes space.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdLoadListener extends AdListener {
    final SettingsScreenActivity activity;
    final AdView adView;

    AdLoadListener(SettingsScreenActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
        adView.requestLayout();

    }
}
