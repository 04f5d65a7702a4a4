package com.galnotor.callernamespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * Rating prompt state lives in the "apprater" preferences file: a launch counter, the first launch
 * time, and a "dontshowagain" flag that stops all counting and prompting once true.
 */
public class AppRater {

	// the package name for the application
	private final static String packageName = AppRater.class.getPackage().getName();
	
	static String getPackageName(){
		return packageName;
	}

	// Counts this launch and shows the rating dialog when it is due
	public static void showRateOnLaunch(Context mContext){
		// With finish false, the context is never cast to Activity.
		checkLaunchCount(mContext, false);
	}
	
	// This function will create a dialog asking the user for a rating and
	// have a button to "remind them later"
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor, final boolean finish){
		// The dialog needs a context that can host a window, normally an Activity.
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.setTitle("Rate Caller Name Speaker");
		dialog.setMessage("Glad you're using Caller Name Speaker, please take a moment to rate it and help us improve. Thanks for your support!");
		
		// Rate button
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Rate", new RateClickListener(editor, mContext));

		// If the user does not want to rate, simply dismiss the dialog
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Remind Me Later", new DialogDismissListener());
		
		// With finish set, finishing waits for the dialog's dismissal.
		if(finish){
			dialog.setOnDismissListener(new FinishOnDismissListener(mContext));
		}

		dialog.show();
	}

	// This method handles the "counting" of the app launches, we will
	// wait until the second launch to suggest rating the application
	public static void checkLaunchCount(Context mContext, boolean finish){
		SharedPreferences sharedPrefs = mContext.getSharedPreferences("apprater", 0);
		// Check should dialog be shown again or not
		if(sharedPrefs.getBoolean("dontshowagain", false)){
			// When finish is true, mContext must be an Activity or this cast throws.
			if(finish) ((Activity)mContext).finish();
			return;
		}
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// Increment launch counter by 1
		long lCount = sharedPrefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", lCount);

		// Get date of first launch; if use has never launched app yet set first launch = current time
		Long firstLaunch = sharedPrefs.getLong("date_firstlaunch", 0);
		// Zero means never stored, so the first launch time is written once and kept afterwards.
		if(firstLaunch  == 0 ){
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}

		// Check count of launches and time elapsed since launch if over criteria set to true, show the dialog
		if(lCount >= 2 ) {
			// check if at least specified # of days have elapsed since first launch
			if (System.currentTimeMillis() >= firstLaunch + 0) {
				// Shown on every launch from the second onward, e.g. count 3 or 10, until the flag
				// is set.
				showRateDialog(mContext, editor, finish);
			}
		}else{
			if(finish) ((Activity)mContext).finish();
		}
		// show() does not block, so the new count is saved before the user answers.
		editor.commit();// Commit changes
	}
}
