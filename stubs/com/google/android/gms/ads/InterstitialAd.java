// Stand-in for the ad service's InterstitialAd (not served here): loaded after a load, closed at once when shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) listener.d();
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public boolean b() {
        return loaded;
    }

    // show: the stand-in has nothing to show, so the ad closes at once
    public void c() {
        loaded = false;
        if (listener != null) listener.a();
    }
}
