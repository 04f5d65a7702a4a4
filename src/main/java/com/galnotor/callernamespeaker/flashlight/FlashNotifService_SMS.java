/*
 * Flashes the camera light when an SMS arrives, for as long as the service runs. onStartCommand
 * registers an inner receiver for SMS_RECEIVED. On each broadcast the receiver reloads the on/off
 * times and light mode from PrefsStore, takes the digits of the sender's number and checks the
 * ringer-mode setting. It then flashes for any sender, or only when the sender matches a number
 * from the phone book or from the selection files on external storage. Flashing opens the camera
 * into the shared camera and cameraParameters fields, and toggleFlash then alternates the light on
 * the handler using the flashOn flag and the two delays.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsMessage;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.Vector;

public class FlashNotifService_SMS extends Service implements ScreenMarker
{
	/**
	 * Null until the first onStartCommand; non-null means it is registered, which onDestroy checks
	 * before unregistering.
	 */
	private SmsReceiver smsReceiver;

	/**
	 * Opened by whichever path decides to flash; toggleFlash reads it and skips all light calls
	 * while it is null.
	 */
	Camera camera = null;

	/**
	 * True during the light's on phase; toggleFlash reads it to choose the next phase and flips it
	 * on each call.
	 */
	boolean flashOn = false;

	Handler handler = new Handler();

	/**
	 * Taken right after the camera opens; toggleFlash changes its flash mode and writes it back
	 * with setParameters.
	 */
	private Parameters cameraParameters;

	private Vector<String> selectedContacts = new Vector<>();

	private Vector<String> allContacts = new Vector<>();

	int flashCycles = 0;

	/**
	 * Milliseconds the light stays on; overwritten from the "Flash_On_Time" preference on each
	 * SMS.
	 */
	private int flashOnTime = 200;

	private int flashOffTime = 1000;
	
	/**
	 * True selects FLASH_MODE_TORCH and false selects FLASH_MODE_ON; read from
	 * "is_Medium1_enabled", which FlashTestActivity writes.
	 */
	private boolean torchMode =true;

	@Override
	public IBinder onBind(Intent arg0)
	{
		// Started-only service; it does not support binding.
		return null;
	}

	@Override
	public void onDestroy()
	{
		if (smsReceiver != null)
		{
			smsReceiver.unregister();
		}
		super.onDestroy();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// One receiver per running service, so a second start does not handle each SMS twice
		if (smsReceiver == null)
		{
			smsReceiver = new SmsReceiver();
			smsReceiver.register();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	private class SmsReceiver extends BroadcastReceiver
	{
		public void register()
		{
			final IntentFilter filter = new IntentFilter();
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");

			registerReceiver(smsReceiver, filter);
		}

		public void unregister()
		{
			unregisterReceiver(smsReceiver);
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Receives and analyze SMSes
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
			{
				String str = null;
				Bundle bundle = intent.getExtras();
				flashOnTime = PrefsStore.getInstance(getApplicationContext()).getInt("Flash_On_Time");
				// A stored value of 5001 falls back to the 200 ms default; the off time below gets
				// the same treatment with 1000 ms.
				flashOnTime = flashOnTime == 5001 ? 200 : flashOnTime;
				flashOffTime = PrefsStore.getInstance(getApplicationContext()).getInt("Flash_Off_Time");
				flashOffTime = flashOffTime == 5001 ? 1000 : flashOffTime;
				if(PrefsStore.getInstance(getApplicationContext()).getBoolean("is_Medium1_enabled")){
              torchMode =true;
              }else{
            torchMode =false;
              }
				SmsMessage[] msgs = null;
				if (bundle != null)
				{
					// Retrieve and analyze SMS
					Object[] pdus = (Object[]) bundle.get("pdus");
					// A message can arrive as several PDUs; after the loop, str holds the
					// originating address of the last one.
					msgs = new SmsMessage[pdus.length];

					for (int i = 0; i < msgs.length; i++)
					{
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
						str = msgs[i].getOriginatingAddress();
					}
				}

				// Strips formatting so the sender compares with contact numbers treated the same
				// way, e.g. "+1 (555) 123-4567" becomes "15551234567".
				String incomingNumber = extractDigits(str);

				if (isAlertEnabledForRingerMode())
				{
					// alert_active_for picks the branch: 5003 and 5001 flash for every sender,
					// 5002 matches against every phone-book number, and any other value matches
					// against the selected-contacts files.
					if (PrefsStore.getInstance(getApplicationContext()).getInt("alert_active_for") == 5003)
					{
						try
						{
							camera = Camera.open();
							cameraParameters = camera.getParameters();
							try
							{
								// Gives the camera an offscreen preview target, so startPreview in
								// toggleFlash can run with no view on screen.
								camera.setPreviewTexture(new SurfaceTexture(0));
							}

							catch (IOException e)
							{
								e.printStackTrace();
							}
							toggleFlash();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						return;
					}
					else if (PrefsStore.getInstance(getApplicationContext()).getInt("alert_active_for") == 5001)
					{
						try
						{
							camera = Camera.open();
							cameraParameters = camera.getParameters();
							try
							{
								camera.setPreviewTexture(new SurfaceTexture(0));
							}

							catch (IOException e)
							{
								e.printStackTrace();
							}
							toggleFlash();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						return;
					}
					else if (PrefsStore.getInstance(getApplicationContext()).getInt("alert_active_for") == 5002)
					{

						// Cleared first so numbers from an earlier SMS are not added a second
						// time.
						allContacts.clear();
						Cursor contactCursor = context.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);

						// moveToFirst is false on an empty result, which leaves allContacts empty
						// so no sender matches.
						if (contactCursor != null && contactCursor.moveToFirst())
						{
							while (!contactCursor.isAfterLast())
							{
								allContacts.add(extractDigits(contactCursor.getString(contactCursor.getColumnIndex(Phone.NUMBER))));
								contactCursor.moveToNext();
							}
						}
						if (contactCursor != null)
						{
							contactCursor.close();
						}

						flashIfNumberMatches(incomingNumber, allContacts);
						return;
					}

					loadSelectedContacts();

					flashIfNumberMatches(incomingNumber, selectedContacts);
				}
			}

		}
	}

	private void loadSelectedContacts()
	{

		// Rebuilt from the files on every SMS, so a changed selection applies from the next
		// message.
		selectedContacts.clear();

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String rootDir = Environment.getExternalStorageDirectory().toString();
			File appData = new File(rootDir, "System_Data/Flashlight_Alert_Data/Selected_Contacts_List");

			if (appData.exists())
			{
				// Read the numbers list and add these into the vector
				String[] files = appData.list();
				// Each file is read separately; one that fails to open or deserialize is logged
				// and skipped, and the numbers from the others still load.
				for (int i = 0; i < files.length; i++)
				{
					File file = new File(appData, files[i]);

					try (FileInputStream file_strm = new FileInputStream(file))
					{
						// Only a ContactSelection and the classes it holds are read back
						ObjectInputStream obj_strm = new ContactSelectionInputStream(file_strm);
						ContactSelection sel = (ContactSelection) obj_strm.readObject();


						for (int j = 0; j < sel.getNumbers().size(); j++)
						{
							selectedContacts.add(extractDigits(sel.getNumbers().get(j)));
						}
						obj_strm.close();
					}

					catch (StreamCorruptedException e1)
					{
						e1.printStackTrace();
					}
					catch (FileNotFoundException e1)
					{
						e1.printStackTrace();
					}
					catch (ClassNotFoundException e1)
					{
						e1.printStackTrace();
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
					}
				}
			}

		}

	}

	/**
	 * Keeps the characters Character.isDigit accepts, in their order; a string with no digits
	 * yields "".
	 */
	private String extractDigits(String contactNumber)
	{

		String digits = "";

		for (int i = 0; i < contactNumber.length(); i++)
		{
			if (Character.isDigit(contactNumber.charAt(i)))
			{
				digits += contactNumber.charAt(i);
			}
		}

		return digits;

	}

	private void flashIfNumberMatches(String incomingNumber, Vector<String> contacts)
	{

		boolean found = false;

		// A number under 10 digits must match a contact exactly; longer numbers are compared on
		// their last 10 digits, so a country prefix does not block a match.
		if (incomingNumber.length() < 10)
		{

			for (int i = 0; i < contacts.size(); i++)
			{
				if (incomingNumber.equals(contacts.get(i)))
				{
					found = true;
					break;
				}

			}

			if (found)
			{
				// Start Flash !!

				try
				{
					camera = Camera.open();
					cameraParameters = camera.getParameters();
					try
					{
						camera.setPreviewTexture(new SurfaceTexture(0));
					}

					catch (IOException e)
					{
						e.printStackTrace();
					}
					toggleFlash();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		else
		{

			// Compare only the last 10 digits
			String alertNumber = incomingNumber.substring(incomingNumber.length() - 10);

			for (int i = 0; i < contacts.size(); i++)
			{
				// Contacts shorter than 10 digits are skipped. Example: incoming "15551234567"
				// gives "5551234567", which matches a contact stored as "555-123-4567" once its
				// digits are extracted.
				if (contacts.get(i).length() >= 10 && alertNumber.equals(contacts.get(i).substring(contacts.get(i).length() - 10)))
				{
					found = true;
					break;
				}

			}

			if (found)
			{
				// Start Flash !!

				try
				{
					camera = Camera.open();
					cameraParameters = camera.getParameters();
					try
					{
						camera.setPreviewTexture(new SurfaceTexture(0));
					}

					catch (IOException e)
					{
						e.printStackTrace();
					}
					toggleFlash();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	// /////////////////// Ringer Mode Response ///////////////////////

	private boolean isAlertEnabledForRingerMode()
	{
		boolean alertEnabled = true;

		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		int selectedMode = audioManager.getRingerMode();

		// Each standard ringer mode maps to its own boolean preference.
		switch (selectedMode)
		{
		case AudioManager.RINGER_MODE_SILENT:

			alertEnabled = PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Silent");
			break;
		case AudioManager.RINGER_MODE_NORMAL:

			alertEnabled = PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Normal");
			break;
		case AudioManager.RINGER_MODE_VIBRATE:

			alertEnabled = PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Vibration");
			break;
		// Any other ringer mode allows the alert.
		default:
			alertEnabled = true;

		}

		return alertEnabled;
	}

	// ////////// Flash toggler runnable ///////////////

	Runnable flashToggler = new SmsFlashRunnable(this);

	/**
	 * Runs one phase per call. It turns the light on or off, flips flashOn, and posts flashToggler
	 * after flashOnTime ms when it turned the light on, or after flashOffTime ms when it turned it
	 * off. With the defaults that is 200 ms on, then 1000 ms off.
	 */
	final void toggleFlash()
	{
		// Flash on Turn
		if (!flashOn)
		{
			if (camera != null)
			{
				if(torchMode){
				Log.d("FLASH_MODE_TORCH ...", "FLASH_MODE_TORCH ...");
				cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			}else{
			Log.d("FLASH_MODE_ON ...", "FLASH_MODE_ON ...");
			cameraParameters.setFlashMode(Parameters.FLASH_MODE_ON);
		}

				// getFlashMode returns null on a camera without flash support, so the parameters
				// are applied and the preview started only when a flash mode exists.
				if (camera.getParameters().getFlashMode() != null)
				{
					camera.setParameters(cameraParameters);
					camera.startPreview();
				}
			}
			flashOn = true;

			handler.postDelayed(flashToggler, flashOnTime);
		}
		else
		{
			if (camera != null)
			{
				Log.d("Flash Off ...", "Flash Off ...");

				if (camera.getParameters().getFlashMode() != null)
				{
					cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(cameraParameters);
				}
			}

			flashOn = false;

			handler.postDelayed(flashToggler, flashOffTime);

			// Repeat Flash

		}
	}

}
