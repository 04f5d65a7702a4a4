/*
 * Loads contacts off the main thread behind a modal progress dialog. onPreExecute shows the dialog
 * on the UI thread, doInBackground calls loadContacts on a worker thread, and onPostExecute calls
 * showContacts back on the UI thread before closing the dialog.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class LoadContactsTask extends AsyncTask<Void, Void, Void> {

    LoadContactsTask(ManageContactsActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Contacts ...");
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it while loading runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Void doInBackground(Void... params) {
        activity.loadContacts();
        return null;
    }

    protected void onPostExecute(Void result) {
        activity.showContacts();
        // A destroyed activity's windows are gone already, and dismissing would throw
        if (!activity.isDestroyed()) progressDialog.dismiss();
    }

    final ManageContactsActivity activity;
    ProgressDialog progressDialog;
}
