/*
 * Static helpers for services, ads, the store page and the foreground app.
 * startServiceIfNotRunning and stopServiceIfRunning both consult isServiceRunning, which matches
 * fully qualified class names against the system's running services list.
 */
package com.galnotor.callernamespeaker.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.galnotor.callernamespeaker.MainActivity;

import java.util.List;

public class AppUtils {

    /**
     * Registering the device id marks requests from that device as test requests, so it receives
     * test ads.
     */
    public static AdRequest buildAdRequest(){
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Register a test device.
        adRequestBuilder.addTestDevice(
                "7AF861731D252C33CF1553187C90677C");
        return adRequestBuilder.build();
    }

    public static void startServiceIfNotRunning(Context context, Class serviceClass){
        Intent i = new Intent(context, serviceClass);
        if(!isServiceRunning(context, serviceClass.getName())) {
            context.startService(i);
        }
    }

    public static boolean isServiceRunning(Context context, String serviceName){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE as the limit asks for every running service; the name must be fully
        // qualified, as getName supplies.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void stopServiceIfRunning(Context context, Class serviceClass){
        Intent i = new Intent(context, serviceClass);
        if(isServiceRunning(context, serviceClass.getName())) {
            context.stopService(i);
        }
    }

    public static void openStore(Context context, boolean showRate) {
        // The package comes from MainActivity's Java package, not from the context, so the store
        // id equals that package name.
        String packageName = MainActivity.class.getPackage().getName();
        String url;
        // getPackageInfo throws when the store app is absent, which sends the catch branch to web
        // URLs instead of market links.
        try {
            // Check whether Google Play store is installed or not:
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = showRate ?  "market://details?id=" + packageName : "market://search?q=pub:Example+Publisher";
        } catch (Exception e) {
            url = showRate ?  "https://play.google.com/store/apps/details?id=" + packageName
                    : "http://play.google.com/store/search?q=pub:Example+Publisher";
        }

        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(rateIntent);
    }
    public static boolean isAppInForeground(Context context, String myPackage){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched; an empty list counts as not in foreground, and the top
        // activity's package is compared ignoring case.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        if (runningTaskInfo.isEmpty()) return false;

        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        if (!componentInfo.getPackageName().equalsIgnoreCase(myPackage)) {
            return false;
        }
        return true;
    }
}
