package com.galnotor.callernamespeaker.flashlight;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

// Ad listener that reveals the banner view
class SelectAppsAdListener extends AdListener {
	final AdView adView;
	final SelectAppsScreenActivity activity;

	SelectAppsAdListener(SelectAppsScreenActivity activity, AdView adView) {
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
