/*
 * Blinks the camera flash while the phone rings, when the ringer-mode and contact settings allow
 * it. On RINGING, the call-state listener reads the timings and flash mode from PrefsStore and
 * checks the ringer mode. It then either opens the camera straight away or first matches the
 * caller against the phone's contacts or against numbers saved in files. Once started, toggleFlash
 * and FlashToggleRunnable take turns on one Handler, flipping flashOn and re-posting after the on
 * or off time. On IDLE or OFFHOOK the pending toggle is removed and the camera is released.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

public class FlashController implements ScreenMarker {

	private Camera camera = null;
	/**
	 * Tells toggleFlash which phase to run next; it is reset to false when the call ends, so a new
	 * ring starts with the on phase.
	 */
	private boolean flashOn = false;
	private Vector<String> selectedContacts = new Vector<String>();
	private Vector<String> allContacts = new Vector<String>();
	private TelephonyManager telephonyManager;
	private CallStateListener callStateListener;
	private Context context;
	private Parameters parameters;
	/**
	 * Milliseconds for each on and off phase; both are overwritten from preferences on every ring.
	 */
	private int flashOnTime = 200, flashOffTime = 1000;
	private boolean torchMode = true;
	/**
	 * A no-argument Handler is bound to the looper of the thread that builds this controller, so
	 * every toggle runs on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * The same runnable instance is both posted and removed, which lets removeCallbacks cancel the
	 * pending toggle.
	 */
	private Runnable toggleRunnable = new FlashToggleRunnable(this);

	public FlashController(Context context){
		this.context = context;
		this.callStateListener = new CallStateListener();
	}

	private class CallStateListener extends PhoneStateListener{

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			if(state == TelephonyManager.CALL_STATE_RINGING){
				flashOnTime = PrefsStore.getInstance(context).getInt("Flash_On_Time");
				// A stored 5001 falls back to 200 ms here, and the off time does the same with
				// 1000 ms.
				flashOnTime = flashOnTime == 5001 ? 200 : flashOnTime;
				flashOffTime = PrefsStore.getInstance(context).getInt("Flash_Off_Time");
				flashOffTime = flashOffTime == 5001 ? 1000 : flashOffTime;
				// Reduced to digits only, so "+1 (555) 010-0199" becomes "15550100199" and
				// compares with contact numbers stripped the same way.
				String incomingCallingNumber = extractDigits(incomingNumber);
				if(PrefsStore.getInstance(context).getBoolean("is_Medium1_enabled")){
					torchMode = true;
				}else{
					torchMode = false;
				}
				if(shouldFlashForRinger()){
					// With 5003 or 5001 every caller flashes; with 5002 only numbers in the
					// phone's contacts do; any other value limits it to numbers in saved selection
					// files.
					if(PrefsStore.getInstance(context).getInt("alert_active_for") == 5003 ||
							PrefsStore.getInstance(context).getInt("alert_active_for") == 5001 ) {
						try{
							camera = Camera.open();
							parameters = camera.getParameters();
							try {
								// A SurfaceTexture not tied to any view gives startPreview in
								// toggleFlash a target without on-screen UI.
								camera.setPreviewTexture(new SurfaceTexture(0));
							} catch (IOException e) {
								e.printStackTrace();
							}
							toggleFlash();
						}catch(Exception e){
							e.printStackTrace();
						}

					} else if( PrefsStore.getInstance(context).getInt("alert_active_for") == 5002){
						allContacts.clear();
						ContentResolver cr = context.getContentResolver();
						Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
							while (!cursor.isAfterLast()) {
								String numberOnString = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								allContacts.add(extractDigits(numberOnString));
								cursor.moveToNext();
							}
						}
						if (cursor != null) {
							cursor.close();
						}
						flashForContact(incomingCallingNumber, allContacts);
					}else{
						loadSelectedContacts();
						flashForContact(incomingCallingNumber, selectedContacts);
					}

				}
			}
			// Answering or ending the call drops the queued toggle before releasing the camera, so
			// no further toggles are scheduled.
			if(state == TelephonyManager.CALL_STATE_IDLE || state == TelephonyManager.CALL_STATE_OFFHOOK){
				handler.removeCallbacks(toggleRunnable);
				flashOn = false;
				if(camera != null){
					Log.d("Camera Released ...", "Camera Released ...");
					camera.release();
					camera = null;
				}
			}
		}

	}

	/**
	 * Keeps, in order, only the characters that Character.isDigit accepts; an empty input gives an
	 * empty string.
	 */
	private String extractDigits(String s){
		String newString = "";
		for(int i = 0; i < s.length(); i++){
			if(Character.isDigit(s.charAt(i))){
				newString += s.charAt(i);
			}
		}
		return newString;
	}

	private void flashForContact(String incomingNumber, Vector<String> contactsList){
		if(incomingNumber.length() < 10){ // smaller than 10 digit numbers should match exactly
			boolean found = false;
			for(int i =0; i < contactsList.size(); i++){
				if(incomingNumber.equals(contactsList.get(i))){
					found = true;
					break;
				}
			}
			if(!found){ return;}
			try{
				camera = Camera.open();
				parameters = camera.getParameters();
				try {
					camera.setPreviewTexture(new SurfaceTexture(0));
				} catch (IOException e) {
					e.printStackTrace();
				}
				toggleFlash();
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{ // 10 and greater digit numbers should match the last 10 digit numbers
			// For "15550100199" the suffix is "5550100199", which matches a contact stored as
			// "+15550100199" once that contact is stripped to digits.
			String incomingNumberLast10 = incomingNumber.substring(incomingNumber.length() - 10);
			boolean found = false;
			for(int i =0; i < contactsList.size(); i++){
				String listNumberUpdated = contactsList.get(i);
				// Entries shorter than ten digits cannot hold a ten-digit suffix, and substring
				// would throw on them, so they are skipped.
				if(listNumberUpdated.length() < 10){
					continue;
				}
				String listNumberLast10 = listNumberUpdated.substring(listNumberUpdated.length() - 10);
				if(incomingNumberLast10.equals(listNumberLast10)){
					found = true;
					break;
				}
			}
			if(!found){ return;}
			try{
				camera = Camera.open();
				parameters = camera.getParameters();
				try {
					camera.setPreviewTexture(new SurfaceTexture(0));
				} catch (IOException e) {
					e.printStackTrace();
				}
				toggleFlash();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the preference flag that belongs to the current ringer mode; any mode other than
	 * silent, vibrate or normal always allows flashing.
	 */
	private boolean shouldFlashForRinger(){
		int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
		switch (ringerMode) {

			case AudioManager.RINGER_MODE_SILENT:
				Log.d("Ringer mode silent ..", "Ringer mode silent ..");
				if(PrefsStore.getInstance(context).getBoolean("Is_Flash_On_Silent")){
					return true;
				}else{
					return false;
				}

			case AudioManager.RINGER_MODE_VIBRATE:
				Log.d("Ringer mode vibrate ..", "Ringer mode vibrate ..");
				if(PrefsStore.getInstance(context).getBoolean("Is_Flash_On_Vibration")){
					return true;
				}else{
					return false;
				}

			case AudioManager.RINGER_MODE_NORMAL:
				Log.d("Ringer mode Normal ..", "Ringer mode Normal ..");
				if(PrefsStore.getInstance(context).getBoolean("Is_Flash_On_Normal")){
					return true;
				}else{
					return false;
				}

			default:
				Log.d("Ringer mode other ..", "Ringer mode other ..");
				return true;
		}
	}

	final  void toggleFlash(){
		if(!flashOn){
			if(camera != null){
				if(torchMode){
					Log.d("FLASH_MODE_TORCH ...", "FLASH_MODE_TORCH ...");
					parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				}else{
					Log.d("FLASH_MODE_ON ...", "FLASH_MODE_ON ...");
					parameters.setFlashMode(Parameters.FLASH_MODE_ON);
				}
				// The flash mode is applied and the preview started only when the camera reports a
				// flash mode; Android returns null there when the camera has no flash.
				if(camera.getParameters().getFlashMode() != null){
					camera.setParameters(parameters);
					camera.startPreview();
				}
			}
			this.flashOn = true;
			// Schedules the off phase after flashOnTime ms; the two branches keep alternating
			// until removeCallbacks cancels the runnable.
			this.handler.postDelayed(toggleRunnable, this.flashOnTime);
		}else{
			if(camera != null){
				Log.d("Flash Off ...", "Flash Off ...");
				if(camera.getParameters().getFlashMode() != null){
					parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);
				}
			}
			flashOn = false;
			this.handler.postDelayed(toggleRunnable, this.flashOffTime);
		}
	}

	/**
	 * Each file in Selected_Contacts_List on external storage holds one serialized
	 * ContactSelection, and the digits of all its numbers are merged into selectedContacts. A file
	 * that fails to read is skipped while the others still load.
	 */
	private void loadSelectedContacts(){
		// Cleared first, so numbers from files deleted since the last ring do not linger.
		selectedContacts.clear();
		String extStorage = Environment.MEDIA_MOUNTED;
		if(extStorage.equals(Environment.getExternalStorageState())){
			String path = Environment.getExternalStorageDirectory().toString();
			File directory = new File(path, "System_Data/Flashlight_Alert_Data/Selected_Contacts_List");
			if(directory.exists()){
				String[] allFilesInDir = directory.list();
				for(int k = 0; k < allFilesInDir.length; k++){
					File file = new File(directory, allFilesInDir[k]);
					try(FileInputStream fis = new FileInputStream(file)){
						ObjectInputStream ois = new ContactSelectionInputStream(fis);
						ContactSelection tempContactSelection = (ContactSelection) ois.readObject();
						for(int i = 0; i < tempContactSelection.getNumbers().size(); i++){
							selectedContacts.add(extractDigits(tempContactSelection.getNumbers().get(i)));
						}
						ois.close();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void startListening(){
		this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void stopListening(){
		// LISTEN_NONE unregisters the listener that startListening added.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
	}

}
