/*
 * Shows three on/off switches for flash alerts, stored as the booleans "Is_Flash_On_Normal",
 * "Is_Flash_On_Vibration" and "Is_Flash_On_Silent". onCreate sets each icon from its stored value,
 * and each click handler flips the value, writes it back through PrefsStore, swaps the icon and
 * shows a toast. Since PrefsStore reads missing booleans as true, all three switches show on until
 * first turned off. flashTest opens FlashTestActivity.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galnotor.callernamespeaker.R;

public class SettingsScreenActivity extends Activity implements ScreenMarker {

	private ImageView normalToggle,vibrationToggle,silentToggle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_screen);
		AdView adView = (AdView) findViewById(R.id.adView);
		// The banner starts hidden; showing it is left to the AdLoadListener set next.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdLoadListener(this,adView));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
				
		normalToggle=(ImageView)findViewById(R.id.flashOnNormalOnOff);
		vibrationToggle=(ImageView)findViewById(R.id.flashOnVibrationOnOff);
		silentToggle=(ImageView)findViewById(R.id.flashOnSilentOnOff);
		
		// Each icon follows its stored value, so reopening the screen shows the last saved choice.
		if (PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Normal")){
			normalToggle.setImageResource(R.drawable.on_button);
		}else{
			normalToggle.setImageResource(R.drawable.off_button);
		}
		
		if (PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Vibration")){
			vibrationToggle.setImageResource(R.drawable.on_button);
		}else{
			vibrationToggle.setImageResource(R.drawable.off_button);
		}
		
		if (PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Silent")){
			silentToggle.setImageResource(R.drawable.on_button);
		}else{
			silentToggle.setImageResource(R.drawable.off_button);
		}
		
	}
	
	/**
	 * Reads the current value and writes its opposite, so taps alternate true and false, starting
	 * from true when the value was never saved.
	 */
	public void flashOnNormalOnOff(View view) {
		if(PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Normal")) {
			PrefsStore.getInstance(getApplicationContext()).putBoolean("Is_Flash_On_Normal", false);
			normalToggle.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), "Flash on Normal disable!!", Toast.LENGTH_SHORT).show();
		}
		else {
			PrefsStore.getInstance(getApplicationContext()).putBoolean("Is_Flash_On_Normal", true);
			normalToggle.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), "Flash on Normal enable!!", Toast.LENGTH_SHORT).show();
		}
    	}
	
	/**
	 * Same flip as flashOnNormalOnOff, for the silent setting.
	 */
	public void flashOnSilentOnOff(View view) {
		if(PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Silent")) {
			PrefsStore.getInstance(getApplicationContext()).putBoolean("Is_Flash_On_Silent", false);
			silentToggle.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), "Flash on Silent disable !!", Toast.LENGTH_SHORT).show();
			
		}
		else {
			PrefsStore.getInstance(getApplicationContext()).putBoolean("Is_Flash_On_Silent", true);
			silentToggle.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), "Flash on Silent enable !!", Toast.LENGTH_SHORT).show();
			
		}
    	}
	
	/**
	 * Same flip, for the vibration setting.
	 */
	public void flashOnVibrationOnOff(View view) {
		if(PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Vibration")) {
			PrefsStore.getInstance(getApplicationContext()).putBoolean("Is_Flash_On_Vibration", false);
			vibrationToggle.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), "Flash on Vibration disable !!", Toast.LENGTH_SHORT).show();
		}
		else {
			PrefsStore.getInstance(getApplicationContext()).putBoolean("Is_Flash_On_Vibration", true);
			vibrationToggle.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), "Flash on Vibration enable !!", Toast.LENGTH_SHORT).show();
		}
    	}
	
	/**
	 * Starts FlashTestActivity so the user can try the flash from this screen.
	 */
	public void flashTest(View view) {
		Intent i = new Intent(getApplicationContext(),FlashTestActivity.class);
		startActivity(i);
		
	}
}
