/*
 * Main screen for the flash alerts: it shows on/off buttons for call and message alerts, starts or
 * stops the matching services, and opens the app-selection, settings and contacts screens. Each
 * alert's state is stored in PrefsStore as the string "enable" or "disable", under keys that must
 * be spelled exactly as they are here. Any other stored value counts as off. On create it restores
 * the button images, starts each service whose key is "enable", and loads a banner and an
 * interstitial ad, which is shown on back.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.callernamespeaker.R;
import com.galnotor.callernamespeaker.util.AppUtils;

public class HomeScreenActivity extends Activity implements ScreenMarker, ActivityCompat.OnRequestPermissionsResultCallback
{

	private ImageView callAlertsButton = null;

	private ImageView messageAlertsButton = null;

	// ////////// Ad Stuffs ///////

	private AdView bannerAd;

	private InterstitialAd interstitialAd;

	private void showInterstitialAd()
	{
		// Shows the ad only once it has finished loading; otherwise back just finishes.
		if (interstitialAd != null)
		{
			if (interstitialAd.isLoaded())
			{
				// The listener is set before show, so it receives the close event.
				interstitialAd.setAdListener(new HomeAdClosedListener(this));
				interstitialAd.show();
			}
		}
	}

	private void loadInterstitialAd()
	{
		Log.d("TAG", "Loading Adbmob interstitial Ad");
		// Created once in onCreate; showInterstitialAd checks isLoaded before using it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		interstitialAd.loadAd(AppUtils.buildAdRequest());
	}

	// ////////// Start All Services ////////////

	private void startEnabledServices()
	{
		// Runs on every onCreate; starting a running service only delivers another onStartCommand,
		// and FlashNotifService_SMS registers its receiver just once.
		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight Call Alerts").equals("enable"))
		{
			startService(new Intent(getApplicationContext(), FlashNotifService_CALL.class));

		}

		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight Message ALert").equals("enable"))
		{
			startService(new Intent(getApplicationContext(), FlashNotifService_SMS.class));

		}

		// App alerts have no toggle on this screen and are started here from the stored key only.
		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight App Alert").equals("enable"))
		{
			startService(new Intent(getApplicationContext(), AnotherAppNotifService.class));

		}

	}

	public void callAlertsOnOff(View view)
	{
		Intent intent = new Intent(getApplicationContext(), FlashNotifService_CALL.class);

		// The stored string, not the service's actual state, decides the direction, so a key never
		// set to "enable" makes the first tap turn alerts on.
		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight Call Alerts").equals("enable"))
		{
			stopService(intent);

			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight Call Alerts", "disable");

			callAlertsButton.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), "Call Alerts Off !!", Toast.LENGTH_SHORT).show();
		}
		else
		{

			startService(intent);
			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight Call Alerts", "enable");
			callAlertsButton.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), "Call Alerts On !!", Toast.LENGTH_SHORT).show();
		}

	}

	public void messageAlertsOnOff(View view)
	{
		Intent intent = new Intent(getApplicationContext(), FlashNotifService_SMS.class);

		// Same toggle as callAlertsOnOff, for FlashNotifService_SMS; stopping it runs its
		// onDestroy, which unregisters the SMS receiver.
		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight Message ALert").equals("enable"))
		{
			stopService(intent);

			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight Message ALert", "disable");

			messageAlertsButton.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), "Message Alerts Off !!", Toast.LENGTH_SHORT).show();
		}
		else
		{

			startService(intent);
			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight Message ALert", "enable");
			messageAlertsButton.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), "Message Alerts On !!", Toast.LENGTH_SHORT).show();
		}

	}

	public void selectApps(View view)
	{
		startActivity(new Intent(getApplicationContext(), SelectAppsScreenActivity.class));
	}

	public void settings(View view)
	{
		startActivity(new Intent(getApplicationContext(), SettingsScreenActivity.class));
	}

	public void manageContacts(View view)
	{
		startActivity(new Intent(getApplicationContext(), ManageContactsActivity.class));
	}

	long lastBackPressTime = -1;

	@Override
	public void onBackPressed()
	{
		showInterstitialAd();

		// Finishes whether or not the ad was shown.
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home_screen);

		// ////////// Load Ad's //////////////

		loadInterstitialAd();

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.adHolder);

		// load an ad into the AdMob banner view
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		bannerAd.setAdSize(AdSize.BANNER);
		// Clearing the container leaves this banner as its only child; HomeAdListener is given the
		// container.
		adContainer.removeAllViews();
		adContainer.addView(bannerAd);
		bannerAd.setAdListener(new HomeAdListener(this, adContainer));
		bannerAd.loadAd(AppUtils.buildAdRequest());

		callAlertsButton = (ImageView) findViewById(R.id.callAlertsOnOff);

		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight Call Alerts").equals("enable"))
		{
			callAlertsButton.setImageResource(R.drawable.on_button);
		}
		else
		{
			callAlertsButton.setImageResource(R.drawable.off_button);
		}

		messageAlertsButton = (ImageView) findViewById(R.id.messageAlertsOnOff);

		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight Message ALert").equals("enable"))
		{
			messageAlertsButton.setImageResource(R.drawable.on_button);
		}
		else
		{
			messageAlertsButton.setImageResource(R.drawable.off_button);
		}

		// Runs after the buttons are set, so the images and the started services reflect the same
		// stored state.
		startEnabledServices();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
