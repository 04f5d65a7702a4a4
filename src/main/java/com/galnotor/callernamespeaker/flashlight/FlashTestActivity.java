/*
 * Lets the user try the flash pattern and tune it before real alerts use it. The two seek bars
 * hold the on and off times in tens of milliseconds, and the two medium buttons choose between
 * torch and flash-on mode. The start/stop button opens the camera and runs toggleFlash on the
 * handler until stopFlashTest removes the pending toggler and releases the camera. The medium
 * choice is written to PrefsStore at once and the times on leaving, under the keys
 * FlashNotifService_SMS reads on each message.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galnotor.callernamespeaker.R;
import com.galnotor.callernamespeaker.util.AppUtils;

import java.io.IOException;

public class FlashTestActivity extends Activity implements ScreenMarker
{
	private ImageView medium1Image, medium2Image;

	private SeekBaarCustom onTimeSeekBar, offTimeSeekBar;

	private ImageView startStopButton;

	private Parameters cameraParameters;

	private AdView adView;

	/**
	 * Milliseconds; the seek bars show these values divided by 10.
	 */
	public int flashOnTime = 200, flashOffTime = 1000;

	private Camera camera = null;

	/**
	 * True selects FLASH_MODE_TORCH and false selects FLASH_MODE_ON in toggleFlash.
	 */
	private boolean medium1Selected = true;

	/**
	 * True from a successful camera open until stopFlashTest; startStopFlashTest uses it to decide
	 * between start and stop.
	 */
	private boolean testRunning = false;

	private boolean flashOn = false;

	private Handler handler = new Handler();

	/**
	 * Saves before stopping so the times set on the seek bars outlast the finish.
	 */
	public void back(View view)
	{
		saveFlashTimes();
		stopFlashTest();
		this.finish();
	}

	public void medium1(View view)
	{
		// Stored at once, so the SMS service uses the new mode on its next message even if the
		// times are never saved.
		PrefsStore.getInstance(getApplicationContext()).putBoolean("is_Medium1_enabled", true);
		medium1Image.setImageResource(R.drawable.medium_one_enable);
		medium2Image.setImageResource(R.drawable.medium_two_disable);
		medium1Selected = true;
		
		Toast.makeText(getApplicationContext(), "Medium #1 selected !!", Toast.LENGTH_SHORT).show();
		
	}

	public void medium2(View view)
	{
		PrefsStore.getInstance(getApplicationContext()).putBoolean("is_Medium1_enabled", false);
		medium2Image.setImageResource(R.drawable.medium_two_enable);
		medium1Image.setImageResource(R.drawable.medium_one_disable);
		medium1Selected = false;
		
		Toast.makeText(getApplicationContext(), "Medium #2 selected !1", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed()
	{
		saveFlashTimes();
		stopFlashTest();

		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_test);

		// //////////// Load AdMob Banner /////////
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(AppUtils.buildAdRequest());
		// The banner starts hidden; FlashTestAdListener is given adView.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new FlashTestAdListener(this, adView));
		adView.loadAd(new AdRequest.Builder().build());

		medium1Image = (ImageView) findViewById(R.id.medium1);

		medium2Image = (ImageView) findViewById(R.id.medium2);

		onTimeSeekBar = (SeekBaarCustom) findViewById(R.id.seekFlashOnTime);
		offTimeSeekBar = (SeekBaarCustom) findViewById(R.id.seekFlashOffTime);

		startStopButton = (ImageView) findViewById(R.id.startStopFlashTest);

		startFlashAfterDelay();

		flashOnTime = PrefsStore.getInstance(getApplicationContext()).getInt("Flash_On_Time");
		// A stored 5001 falls back to 200 ms here and the off time to 1000 ms below, the same
		// fallbacks the service uses.
		flashOnTime = flashOnTime == 5001 ? 200 : flashOnTime;
		flashOffTime = PrefsStore.getInstance(getApplicationContext()).getInt("Flash_Off_Time");
		flashOffTime = flashOffTime == 5001 ? 1000 : flashOffTime;
		// Progress is in tens of milliseconds, e.g. 200 ms shows as 20.
		onTimeSeekBar.setProgress(flashOnTime / 10);
		offTimeSeekBar.setProgress(flashOffTime / 10);

		if (PrefsStore.getInstance(getApplicationContext()).getBoolean("is_Medium1_enabled"))
		{
			medium1Selected = true;
			medium1Image.setImageResource(R.drawable.medium_one_enable);
			medium2Image.setImageResource(R.drawable.medium_two_disable);
		}
		else
		{
			medium1Selected = false;
			medium2Image.setImageResource(R.drawable.medium_two_enable);
			medium1Image.setImageResource(R.drawable.medium_one_disable);
		}

		onTimeSeekBar.setOnProgressChangedListener(new FlashOnTimeListener(this));
		offTimeSeekBar.setOnProgressChangedListener(new FlashOffTimeListener(this));
	}

	private void startFlashAfterDelay()
	{

		// A new main-thread Handler runs FlashHelpDialogRunnable 250 ms after onCreate.
		new Handler().postDelayed(new FlashHelpDialogRunnable(this), 250);
	}

	// ////////////////////// Save Flash Times /////////////////

	private void saveFlashTimes()
	{
		PrefsStore.getInstance(getApplicationContext()).putInt("Flash_On_Time", flashOnTime);
		PrefsStore.getInstance(getApplicationContext()).putInt("Flash_Off_Time", flashOffTime);
	}

	// ///////////////////////////// Stop Flash Test /////////////

	private void stopFlashTest()
	{
		testRunning = false;

		startStopButton.setImageResource(R.drawable.flash_test_start_test);

		// Removing the pending toggler ends the on/off cycle, and resetting flashOn makes the next
		// test begin with an on phase.
		handler.removeCallbacks(flashToggler);
		flashOn = false;

		if (camera != null)
		{
			Log.d("Camera Released ...", "Camera Released ...");
			// Releasing the camera lets the next start, or another app, open it.
			camera.release();
			camera = null;
		}
	}

	// ////////////////// Ad /////////////
    
    @Override
	protected void onPause()
	{
		super.onPause();
		if(adView!=null){
		adView.pause();
		}
		// Stops the test whenever the screen leaves the foreground, so the camera is not held in
		// the background.
		stopFlashTest();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(adView!=null){
		adView.resume();
		}
	}

	public void startStopFlashTest(View view)
	{

		if (testRunning)
		{
			// Stop
			stopFlashTest();
		}
		else
		{
			// Start

			try
			{
				// If open or getParameters throws, the catch leaves testRunning false and the
				// button still showing start.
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
				testRunning = true;
				startStopButton.setImageResource(R.drawable.flash_test_stop_test);
				toggleFlash();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// ////////// Flash toggler runnable ///////////////

	Runnable flashToggler = new FlashTestRunnable(this);

	/**
	 * Same one-phase-per-call cycle as in the service, but the mode comes from medium1Selected and
	 * the delays from the seek-bar values.
	 */
	final void toggleFlash()
	{
		// Flash on Turn
		if (!flashOn)
		{
			if (camera != null)
			{
				if(medium1Selected){
				Log.d("FLASH_MODE_TORCH ...", "FLASH_MODE_TORCH ...");
				cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			}else{
			Log.d("FLASH_MODE_ON ...", "FLASH_MODE_ON ...");
			cameraParameters.setFlashMode(Parameters.FLASH_MODE_ON);
		}

				// A null flash mode means no flash support; the light is left alone, but the
				// timing still runs.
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
