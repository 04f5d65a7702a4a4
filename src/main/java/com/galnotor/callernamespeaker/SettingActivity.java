package com.galnotor.callernamespeaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.callernamespeaker.util.AppUtils;

 // setting activity provides user to configure setting of caller app

public class SettingActivity extends Activity {

	private ImageView manageBeforeButton,manageAfterButton,initialDelayButton;
	private CheckBox repeatCheckBox,lowerRingCheckBox,enableCheckBox;

	private AdView adView;
	private InterstitialAd interstitialAd;
	// init listeners checkbox
    private void loadCheckBoxes()
    {
    	// load values from shared prefs
    	// enabled status is obtained by checking for service running
		// load enable checkbox
		enableCheckBox.setChecked(AppUtils.isServiceRunning(this,RegisterListenerService.class.getName()));
		// The enable box above comes from whether RegisterListenerService is running; these two
		// come from stored prefs.
		repeatCheckBox.setChecked(CallerPrefs.isRepeatSpeaker(this));
		lowerRingCheckBox.setChecked(CallerPrefs.isLowerRingtone(this));
    }
	// dialog types for the input dialog

	static final int DIALOG_TYPE_MSG_BEFORE=1,DIALOG_TYPE_MSG_AFTER=2,DIALOG_TYPE_DELAY=3;

	// method responsible for showing user dialog to edit a stored setting
	final   void showInputDialog(String title,String message,int dialogType)
	{
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);

		//init edit text
		EditText inputEditText = new EditText(this);

		//load edittext with stored value
		String stored="";
		// The three dialog types choose which setting prefills the box; any other value leaves it empty.
		switch (dialogType)
		{
			case DIALOG_TYPE_MSG_BEFORE:
				stored=CallerPrefs.getMsgBefore(this);
				break;
			case DIALOG_TYPE_MSG_AFTER:
				stored=CallerPrefs.getMsgAfter(this);
				break;
			case DIALOG_TYPE_DELAY:
				// The delay case is last, so it needs no break; a case added after it would need
				// one.
				stored=CallerPrefs.getInitialDelay(this)+"";
				// change keyboard to numerical
				inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		inputEditText.setText(stored);

		builder.setView(inputEditText)
		// if ok pressed
		.setPositiveButton("Ok",  new InputDialogClickListener(this,inputEditText,dialogType));
		builder.setNegativeButton("Cancel", new CancelClickListener(this));

		// Create and show the AlertDialog
		builder.show();
	}
// setup click and other listeners
    private void setupListeners()
    {
		// enable check box listener
		enableCheckBox.setOnCheckedChangeListener(new CallConfirmCheckListener(this));
		// repeat speaker checkbox  listener

		repeatCheckBox.setOnCheckedChangeListener(new RepeatSpeakerCheckListener(this));
    	// lowering ringtone listener
		lowerRingCheckBox.setOnCheckedChangeListener(new LowerRingtoneCheckListener(this));

		// message buttons

		manageAfterButton.setOnClickListener(new MsgAfterClickListener(this));

		manageBeforeButton.setOnClickListener(new MsgBeforeClickListener(this));
		// set on initial delay listener
		initialDelayButton.setOnClickListener(new InitialDelayClickListener(this));
    }
    @Override
    public void onBackPressed() {
        // Back navigation always goes ahead, whether or not the interstitial is shown first.
        if (interstitialAd.isLoaded() && AppUtils.isAppInForeground(getApplicationContext(), getPackageName()))
           interstitialAd.show();
        super.onBackPressed();
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_activiy);
// init
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(AppUtils.buildAdRequest());
        // The banner is built in code and added to adViewHolder, not declared in the layout.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewHolder);
		// Add the AdView to it
		adContainer.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(AppUtils.buildAdRequest());
        manageBeforeButton=(ImageView)findViewById(R.id.btnManageMsgBefore);
		manageAfterButton=(ImageView)findViewById(R.id.btnManageMsgAfter);
        initialDelayButton=(ImageView)findViewById(R.id.btnManageInitialDelay);
        enableCheckBox=(CheckBox)findViewById(R.id.toggleButtonEnable);
        repeatCheckBox=(CheckBox)findViewById(R.id.checkBoxRepeat);
        lowerRingCheckBox=(CheckBox)findViewById(R.id.checkBoxLowerRing);
        // Listeners are attached before loading, so setChecked fires them whenever a loaded state
        // differs from the layout default.
        setupListeners();
        loadCheckBoxes();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_setting_activiy, menu);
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
