/*
 * Handles touches on the social-apps tab. Pressing highlights the social label and turns the
 * all-apps label white. Lifting the finger shows the social list and hides the all-apps list, but
 * only when the social list is currently gone.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

// Touch listener for the social apps tab
class SocialAppsTabTouchListener implements View.OnTouchListener {
	final SelectAppsScreenActivity activity;

	SocialAppsTabTouchListener(SelectAppsScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			activity.allAppsLabel.setBackgroundColor(Color.WHITE);
			activity.socialAppsLabel.setBackgroundColor(0xFFFFB956);
		}
		if (event.getAction() == MotionEvent.ACTION_UP){
			if(activity.socialAppsList.getVisibility() == ListView.GONE){
				activity.socialAppsList.setVisibility(ListView.VISIBLE);
				activity.allAppsList.setVisibility(ListView.GONE);
			}
		}
		// Consuming ACTION_DOWN is what lets the view receive the ACTION_UP that swaps the lists.
		return true;
	}

}
