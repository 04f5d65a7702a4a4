package com.galnotor.callernamespeaker.flashlight;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

// Ad listener that reveals the banner view
class AdLoadListener2 extends AdListener {
	final AdView adView;
	final SelectAppsScreenActivity activity;

	AdLoadListener2(SelectAppsScreenActivity activity, AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	/**
	 * After the superclass onAdLoaded runs, shows the banner and requests a new layout so it takes up
	 * space.
	 */
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		adView.setVisibility(AdView.VISIBLE);
		adView.requestLayout();
	}

}
