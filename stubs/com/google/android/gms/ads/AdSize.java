// Stand-in for the ad service's AdSize (not served here): only the banner size the code names.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize g = new AdSize();
}
