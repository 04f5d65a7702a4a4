/*
 * Forwards a click on a contact row's second action view to the activity, along with the row
 * position fixed at construction.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.view.View;

class ContactSecondActionClickListener implements View.OnClickListener {
	final ManageContactsActivity activity;
	final int position;

	ContactSecondActionClickListener(ManageContactsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.onContactSecondActionClicked(position);
	}
}
