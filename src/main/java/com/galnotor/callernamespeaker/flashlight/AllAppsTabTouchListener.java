/*
 * Handles touches on the all-apps tab. Pressing highlights the all-apps label and turns the social
 * label white. Lifting the finger shows the all-apps list and hides the social list, but only when
 * the all-apps list is currently gone.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

// Touch listener for the all apps tab
class AllAppsTabTouchListener implements View.OnTouchListener {
	final SelectAppsScreenActivity activity;

	AllAppsTabTouchListener(SelectAppsScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			activity.allAppsLabel.setBackgroundColor(0xFFFFB956);
			activity.socialAppsLabel.setBackgroundColor(Color.WHITE);
		}
		if (e.getAction() == MotionEvent.ACTION_UP){
			if(activity.allAppsList.getVisibility() == ListView.GONE){
				activity.allAppsList.setVisibility(ListView.VISIBLE);
				activity.socialAppsList.setVisibility(ListView.GONE);
			}
		}
		// Returning true consumes ACTION_DOWN, which is what makes the view deliver the later
		// ACTION_UP.
		return true;
	}

}
