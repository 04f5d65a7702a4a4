/*
 * Forwards a click on a contact row's action view to the activity, along with the list position
 * captured when the listener was built.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {
	final ManageContactsActivity activity;
	final int position;

	ContactActionClickListener(ManageContactsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.onContactActionClicked(position);
	}

}
