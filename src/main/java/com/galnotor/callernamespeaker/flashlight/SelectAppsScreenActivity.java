/*
 * Lets the user pick which installed apps count for app alerts and turn those alerts on or off.
 * The chosen package names live in selectedPackages, one Vector handed to each AppListAdapter
 * built here, so checkbox changes land in it directly. saveSelectedApps stores it as the
 * "Selected_Apps" string set on pause, on back and on save. The on/off state is the "Flashlight
 * App Alert" string, "enable" or "disable", and it changes together with starting or stopping
 * AnotherAppNotifService. Without notification-listener access a dialog leads to settings, and
 * onResume completes the switch on return.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnotor.callernamespeaker.R;
import com.galnotor.callernamespeaker.util.AppUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class SelectAppsScreenActivity extends Activity implements ScreenMarker{
	private InterstitialAd interstitialAd;
	LinearLayout socialAppsList,allAppsList;
	private Typeface typeface ;
	private ListView appListView;
	/**
	 * Set when the access dialog opens; onResume enables alerts only when this and
	 * returnedFromSettings are both true, then clears both.
	 */
	boolean awaitingAccessibility=false;
	boolean returnedFromSettings = false;
	private ImageView enableToggle=null;
	
	private Vector<String> selectedPackages =new Vector<String>();
	
	private Vector<AppInfo> installedApps = new Vector<AppInfo>();
	
	/**
	 * Rebuilds installedApps from the package manager; selectedPackages should be loaded first
	 * because it decides which apps move to the top.
	 */
	final void loadInstalledApps(){
		installedApps.clear();
		PackageManager packageManager = getPackageManager();
		
		List<ApplicationInfo> packageList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		Log.d("   ", "   ");
		for(ApplicationInfo appInfo : packageList) {
			if (!isExcluded(appInfo)){
				AppInfo ai = new AppInfo();
				ai.setLabel(""+packageManager.getApplicationLabel(appInfo));
				ai.setPackageName(appInfo.packageName);
				installedApps.add(ai);
			}
			
		}
		
		Log.d("   ", "   ");
		// Move the selected apps to the front of the list
		for(int k=0;k<installedApps.size();k++){
			// Removing at k and reinserting at 0 shifts the earlier items right by one, so index
			// k+1 is still the next unseen item. Selected apps end up at the top in reverse order:
			// with [A, B, C] and A and C selected, k=0 leaves [A, B, C] and k=2 gives [C, A, B].
			if (selectedPackages.contains(installedApps.get(k).getPackageName())){
				AppInfo temp=installedApps.get(k);
				installedApps.remove(k);
				installedApps.insertElementAt(temp, 0);
			}
		}
		
	}
	
	private boolean isExcluded(ApplicationInfo ai) {
		// No installed app is excluded
		return false;
	}
	
	TextView socialAppsLabel;
	TextView allAppsLabel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_apps_screen);
		// Requested early so it may be ready when onBackPressed calls showInterstitialAd.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequest adRequest = adRequestBuilder.build();
		interstitialAd.loadAd(adRequest);

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new SelectAppsAdListener(this,adView));
		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerAdRequest);
		
		enableToggle=(ImageView) findViewById(R.id.appEnableDisable);
		
		socialAppsLabel=(TextView)findViewById(R.id.fontsSocialApps);
		allAppsLabel=(TextView)findViewById(R.id.fontsAllApps);
		typeface=Typeface.createFromAsset(getAssets(), "body.ttf");
		socialAppsLabel.setTypeface(typeface);
		allAppsLabel.setTypeface(typeface);
		
		socialAppsList=(LinearLayout)findViewById(R.id.listSocialApps);
		allAppsList=(LinearLayout)findViewById(R.id.listAllApps);
		// Until a list is shown, appListView stays null and saveSelectedApps stores nothing.
		new LoadAppsTask(this).execute();
		
		socialAppsLabel.setOnTouchListener(new SocialAppsTabTouchListener(this));
		allAppsLabel.setOnTouchListener(new AllAppsTabTouchListener(this));
	}
	private static Vector<String> packageList=new Vector<String>();
	
	/**
	 * The secure setting holds the flattened component names of enabled notification listeners, or
	 * null when there are none; a substring match on this app's service name decides the result.
	 */
	private boolean isNotificationServiceEnabled() {
	    ComponentName cn = new ComponentName(this, AnotherAppNotifService.class);
	    String flat = Settings.Secure.getString(getContentResolver(),
	                                            "enabled_notification_listeners");
	    return flat != null && flat.contains(cn.flattenToString());
	}
	 
	private void showAccessibilityDialog() {
		
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
       	dialog.setContentView(R.layout.diilog_enable_accessibility_settings);
       	Button ok=(Button)dialog.findViewById(R.id.ok);
       	Button cancel=(Button)dialog.findViewById(R.id.Cancle);
       	TextView details=(TextView) dialog.findViewById(R.id.accessibilityDetails);
       	details.setMovementMethod(new ScrollingMovementMethod());
       	ok.setOnClickListener(new OpenAccessibilityListener(this, dialog));
       	cancel.setOnClickListener(new DismissFlashListener(this,dialog));
       	dialog.setCancelable(false);
       	dialog.setCanceledOnTouchOutside(false);
       	dialog.show();
       	
	}
	
	/**
	 * Three cases. With the stored state at "enable", alerts stop and the overlay covers the list.
	 * Otherwise, with listener access, the service starts and the overlay hides. Without access,
	 * the dialog opens and onResume finishes the change. A never-saved state reads as the store's
	 * default string, so the first tap never takes the stop branch.
	 */
	public void appEnableDisable(View v){
		
		Intent intent = new Intent(getApplicationContext(), AnotherAppNotifService.class);
		
		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight App Alert").equals("enable")){
			stopService(intent);
			
			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight App Alert","disable");
			
			enableToggle.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), "App Alerts Disabled!!", Toast.LENGTH_SHORT).show();
			findViewById(R.id.disableView).setVisibility(View.VISIBLE);
		}else if (isNotificationServiceEnabled()){
			
			startService(intent);
			
			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight App Alert","enable");
			
			enableToggle.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), "App Alerts Enabled!!", Toast.LENGTH_SHORT).show();
			findViewById(R.id.disableView).setVisibility(View.GONE);
		}else{
			awaitingAccessibility=true;
			showAccessibilityDialog();
		}
		
		
		
	}
	
	
	/**
	 * Copies the stored set into selectedPackages rather than keeping the set returned; with
	 * nothing saved the selection stays empty.
	 */
	protected void loadSelectedApps() {
		selectedPackages.clear();
		
		if (PrefsStore.getInstance(getApplicationContext()).getStringSet("Selected_Apps")!=null){
			Iterator<String> it=PrefsStore.getInstance(getApplicationContext()).getStringSet("Selected_Apps").iterator();
			while(it.hasNext())
				selectedPackages.add(it.next());
		}
		
		Log.d("selected apps..........", ".... "+ selectedPackages.size() );
	}
	/**
	 * The overlay hides itself on click only while alerts are enabled; otherwise a toast explains
	 * why it stays.
	 */
	public void disableViewClick(View v){
		
		if (PrefsStore.getInstance(getApplicationContext()).getString("Flashlight App Alert").equals("enable"))
			v.setVisibility(View.GONE);
		else
			Toast.makeText(getApplicationContext(), "You have to Enable App alerts first !!", Toast.LENGTH_SHORT).show();
	}
	
	 @Override
	public void onBackPressed() {
		 // Saves before finishing, and offers the interstitial first if it is ready.
		 saveSelectedApps();
		 showInterstitialAd();
		 finish();
	};
	@Override
	protected void onPause() {
		super.onPause();
		// Saving here also covers leaving by the home button or another app coming forward.
		saveSelectedApps();
	}
	private void saveSelectedApps() {
		// Until the lists are shown the selection is still loading, so nothing is saved over it.
		if (appListView == null) return;
		// A new HashSet on each save drops duplicate names and leaves the store its own set.
		Set<String> temp=new HashSet<String>();
		for(int i=0;i<selectedPackages.size();i++)
			temp.add(selectedPackages.get(i));
		PrefsStore.getInstance(getApplicationContext()).putStringSet("Selected_Apps",temp);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Completes an enable that waited on the settings trip, but only if access was really
		// granted there.
		if (awaitingAccessibility && returnedFromSettings){
			if (isNotificationServiceEnabled()){
				Intent intent = new Intent(getApplicationContext(),AnotherAppNotifService.class);
				startService(intent);
				PrefsStore.getInstance(getApplicationContext()).putString("Flashlight App Alert","enable");
				Toast.makeText(getApplicationContext(), "App Alerts Enabled!!", Toast.LENGTH_SHORT).show();
				findViewById(R.id.disableView).setVisibility(View.GONE);
			}
		}
		
		// Brings the toggle in line with actual access on each resume; if access was revoked while
		// stored as enabled, the stored state goes back to "disable".
		if (isNotificationServiceEnabled() && PrefsStore.getInstance(getApplicationContext()).getString("Flashlight App Alert").equals("enable")){
			enableToggle.setImageResource(R.drawable.on_button);
			findViewById(R.id.disableView).setVisibility(View.GONE);
		}else{
			enableToggle.setImageResource(R.drawable.off_button);
			PrefsStore.getInstance(getApplicationContext()).putString("Flashlight App Alert","disable");
		}
		
		// Cleared each time so a later resume without a settings trip cannot repeat the enable
		// step.
		awaitingAccessibility=false;
		returnedFromSettings=false;
	}
	/**
	 * Each call drops the old list and builds a new ListView and adapter over the same
	 * installedApps and selectedPackages, and appListView then points at this newest list.
	 */
	final void showAllAppsList(){
		allAppsList.removeAllViews();
		appListView=new ListView(this);
		appListView.setDivider(null);
		appListView.setDividerHeight(0);
		appListView.setAdapter(new AppListAdapter(this, R.layout.single_app_list_layout, installedApps,selectedPackages,false));
		allAppsList.addView(appListView);
	}
	
	/**
	 * Same as showAllAppsList but with the adapter's prefix filter on.
	 */
	final void showSocialAppsList(){
		socialAppsList.removeAllViews();
		appListView=new ListView(this);
		appListView.setDivider(null);
		appListView.setDividerHeight(0);
		appListView.setAdapter(new AppListAdapter(this, R.layout.single_app_list_layout, installedApps,selectedPackages,true));
		socialAppsList.addView(appListView);
	}
	

	/**
	 * Save button handler that stores the selection and closes without the interstitial.
	 */
	public void save(View view) {
		saveSelectedApps();
		finish();
	}
	public void showInterstitialAd(){

		Log.d("pack name ---- ","+ "+getPackageName()+"-- "+AppUtils.isAppInForeground(this,getPackageName()));
		// Shown only when the ad has loaded and AppUtils reports this app in the foreground.
		if (interstitialAd.isLoaded() && AppUtils.isAppInForeground(this,getPackageName())) {

			interstitialAd.show();
		}
	}
}
