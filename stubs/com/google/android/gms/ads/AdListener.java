// Stand-in for the ad service's AdListener (not served here): a() is told when an ad closes, d() when one loads.
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void d() {
    }
}
