// Stand-in for the ad service's MobileAds (not served here): a plain no-op, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void a(Context context, String appId) {
    }
}
