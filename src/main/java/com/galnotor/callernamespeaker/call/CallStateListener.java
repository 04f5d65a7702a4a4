/*
 * Speaks the caller's name on an incoming call. A ringing state looks up the contact for the
 * number, wraps the name (or the number itself) in the stored before and after texts, and hands
 * the message to the MyTell service. Off-hook and idle stop that service if it is running.
 * Exceptions are logged and swallowed so they never reach the telephony callback.
 */
package com.galnotor.callernamespeaker.call;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galnotor.callernamespeaker.CallerPrefs;
import com.galnotor.callernamespeaker.MyTell;
import com.galnotor.callernamespeaker.util.AppUtils;
import com.galnotor.callernamespeaker.util.ContactLookup;

public class CallStateListener extends PhoneStateListener {
    private Context context;

    /**
     * Shared by all instances: set while ringing and cleared by any other state, so readers see
     * true only between RINGING and the next callback.
     */
    public static boolean inCall;
    public CallStateListener(Context context){
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phone) {
        try {
            if (TelephonyManager.CALL_STATE_RINGING == state) {

                inCall = true;

                // The incoming number may be null.
                if (phone == null) {
                    phone = "";
                }
                String result = ContactLookup.lookupContactName(context, phone);
                if (result == null) {
                    result = phone;
                }
                // With before text P, after text S and no contact for 555, the message is "P 555
                // S"; a null number gives "P  S".
                String msg = CallerPrefs.getMsgBefore(context) + " " + result + " " + CallerPrefs.getMsgAfter(context);

                // for ringing state
                Intent intent = new Intent(context, MyTell.class);
                intent.putExtra(MyTell.NAME_EXTRA_KEY,msg);
                intent.putExtra(MyTell.CALL_OR_SMS_EXTRA_KEY,true);
                context.startService(intent);
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                AppUtils.stopServiceIfRunning(context,MyTell.class);
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                AppUtils.stopServiceIfRunning(context,MyTell.class);
            }
            if (state != TelephonyManager.CALL_STATE_RINGING) {
                // no longer ringing
                inCall = false;
            }
        } catch (Exception e) {
            Log.d("CALL_NS", "onCallStateChanged: " + e);
        }
    }
}
