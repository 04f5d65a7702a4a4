package com.galnotor.callernamespeaker.flashlight;

import android.app.ProgressDialog;
import android.os.AsyncTask;

// Async Task for loading apps in the background
class LoadAppsTask extends AsyncTask<Void, Void, Void> {
	final SelectAppsScreenActivity activity;
	ProgressDialog progressDialog;

	LoadAppsTask(SelectAppsScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadSelectedApps();
		activity.loadInstalledApps();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Back on the UI thread; the non-cancelable dialog blocks input until both lists are
		// shown.
		activity.showAllAppsList();
		activity.showSocialAppsList();
		// A destroyed activity's windows are gone already, and dismissing would throw
		if (!activity.isDestroyed()) progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading Apps ...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
