/*
 * Lets the user pick a voice speed and pitch from two spinners and hear a typed test phrase, while
 * showing a banner and an interstitial ad. onCreate loads the ads, finds the views, attaches the
 * spinner listeners, restores the saved spinner positions from CallerPrefs and wires the test
 * button. Spoken output goes through the static engine in MainActivity, so this screen relies on
 * MainActivity having created that engine first.
 */
package com.galnotor.callernamespeaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.callernamespeaker.util.AppUtils;

//activity to mange voice settings lik speed pitch and test speaker

public class AudioSettingActivity extends Activity {
    private InterstitialAd interstitialAd;
    private AdView adView;
    private Spinner speedSpinner,pitchSpinner;
    private ImageView testButton;
    private EditText testText;
    /**
     * The saved values are spinner positions, so they go straight to setSelection; MyTell uses the
     * same indices to pick entries from PlaybackSpeeds when it starts speaking.
     */
    private void restoreSpinners()
    {
        pitchSpinner.setSelection(CallerPrefs.getVoicePitch(this));
        speedSpinner.setSelection(CallerPrefs.getVoiceSpeed(this));
    }

    private void setupListeners()
    {
        speedSpinner.setOnItemSelectedListener(new VoiceSpeedSelectListener(this));

        pitchSpinner.setOnItemSelectedListener(new VoicePitchSelectListener(this));

    }

    /**
     * MainActivity.speak uses QUEUE_FLUSH, so pressing test again cuts off the phrase still
     * playing; an empty box speaks an empty string.
     */
    final void speakTestText()
    {
        MainActivity.speak(testText.getText().toString());
    }
    @Override
    public void onBackPressed() {
        // The ad appears only when it has already loaded and the app is in the foreground;
        // super.onBackPressed runs in every case, so the screen closes either way.
        if (interstitialAd.isLoaded() && AppUtils.isAppInForeground(getApplicationContext(), getPackageName()))
           interstitialAd.show();
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_setting);
        // interstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Loading starts here so the ad has time to arrive before the user presses back.
        interstitialAd.loadAd(AppUtils.buildAdRequest());
//        adView
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(AppUtils.buildAdRequest());
//        init spinners
        speedSpinner=(Spinner)findViewById(R.id.spinnerVoiceSpeed);
        pitchSpinner=(Spinner)findViewById(R.id.spinnerVoicePitch);
// init test buttons and textbox
        testButton=(ImageView) findViewById(R.id.btnSpeakTest);
        testText=(EditText)findViewById(R.id.editTextTesting);
        setupListeners();
        restoreSpinners();
//        test button click listener
        testButton.setOnClickListener(new AudioSettingClickListener(this));
    }

   

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_audio_setting, menu);
        return true;
    }
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();  // when the activity is destroyed
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause(); // when the activity is paused
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
