package com.galnotor.callernamespeaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.galnotor.callernamespeaker.util.AppUtils;
import com.galnotor.callernamespeaker.util.PermissionDialog;
import com.galnotor.callernamespeaker.flashlight.HomeScreenActivity;

//main activity

public class MainActivity extends Activity {

    /* object to handle tts on main activity
    * at the moment used to test speech*/
    static TextToSpeech tts;
   private AdView adView;
    //static function to allow other classes calling this class to set dpeech params
    public static void setPitch(float pitch) {
        // tts stays null until a MainActivity onCreate assigns it; calling this before then throws
        // NullPointerException.
        tts.setPitch(pitch);
    }

    /*
    * methods for TTS operation
    * allows to be accessed globally
    * */
    public static void speak(String what) {
        // QUEUE_FLUSH drops anything queued or still speaking, so each test phrase replaces the
        // previous one.
        tts.speak(what, TextToSpeech.QUEUE_FLUSH, null);

    }

    public static void setSpeechRate(float rate) {
        tts.setSpeechRate(rate);

    }


    // method to handle button clicks on main activity
    public void buttonClicked(View view) {
        Intent i;
        // View ids not listed below return without starting any activity.
        switch (view.getId()) {
            case R.id.imageButtonSetAlert:
                i = new Intent(this, HomeScreenActivity.class);
                break;
            case R.id.imageButtonPhone:
                i = new Intent(this, SettingActivity.class);
                break;
            case R.id.imageButtonSpeaker:
                i = new Intent(this, AudioSettingActivity.class);
                break;
            default:
                return;
        }
        // start corresponding activity
        startActivity(i);
    }

    /*
    * handle more apps button
    * */

    public void moreApps(View view) {
        AppUtils.openStore(this,false);

    }
    /*
    * check if exit was successful , call to activity for result is already given in
    * on back pressed method
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 524746 must match the request code sent in onBackPressed. Only the confirming result
        // code finishes this activity; any other result, including back from the exit screen,
        // keeps it open.
        if (requestCode== 524746 && resultCode == 52443747)
        finish();
    }
    /**
     * Back never finishes directly. It opens the exit screen and waits for that screen's result.
     */
    @Override
    public void onBackPressed() {
        // show exit dialogue
        startActivityForResult(new Intent(this, ExitActivity.class), 524746);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //admob initialise

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        //check permission
        PermissionDialog.requestPermissionsWithRationale(this,new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CONTACTS,android.Manifest.permission.CAMERA, android.Manifest.permission.RECEIVE_BOOT_COMPLETED}, "Please grant these permissions for this app to function properly.");
        /* init tts engine to be used for
        * handling test function
        * */
        tts = new TextToSpeech(this, new TtsInitListener(this));

        // rate dialog on launch
        AppRater.showRateOnLaunch(this);

        // The banner is built in code and added to adHolder, not declared in the layout.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);

// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adHolder);

// Add the AdView to it
        adContainer.addView(adView);


// Initiate a generic request to load it with an ad
        adView.loadAd(AppUtils.buildAdRequest());
    }

    @Override
    protected void onDestroy() {
        //  if tts was initialized, shut it fown to avoid error
        if (tts != null) {
            // Stopping first cuts off any speech in progress before the engine is released.
            tts.stop();
            tts.shutdown();
        }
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


    public void rateApp(View view) {
        AppUtils.openStore(this,true);
    }

    public void shareApp(View view) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The link uses MainActivity's Java package, so it only points to this listing while that
        // package equals the application id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Amazing app download now https://play.google.com/store/apps/details?id="+MainActivity.class.getPackage().getName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this,v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.action_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MainMenuItemListener(this));
        popup.show();
    }
}
