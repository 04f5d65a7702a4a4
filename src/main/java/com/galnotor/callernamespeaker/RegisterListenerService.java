/*
 * Keeps a CallStateListener subscribed to call-state changes for as long as the service runs:
 * onStart subscribes it and onDestroy unsubscribes the same instance with LISTEN_NONE. onBind
 * returns null, so the service can only be started, not bound; SettingActivity checks whether it
 * is running to set its enable box.
 */
package com.galnotor.callernamespeaker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.galnotor.callernamespeaker.call.CallStateListener;

public class RegisterListenerService extends Service {

	// instance of listener

	private CallStateListener phoneListener =
		new CallStateListener(this);
	public RegisterListenerService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
//		stop the listener on stop of service
		TelephonyManager phone=(TelephonyManager)
				getSystemService(Context.TELEPHONY_SERVICE);
		if (phone != null)
			phone.listen(phoneListener,PhoneStateListener.LISTEN_NONE);


		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		TelephonyManager phone=(TelephonyManager)
				getSystemService(Context.TELEPHONY_SERVICE);
		if (phone != null)
			phone.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);



	}

}
