/*
 * Dispatches the main screen's popup menu choices. More apps, rate and share go to MainActivity
 * methods, and the privacy policy opens a web page. Returning true marks a click as handled; an
 * unknown id returns false so other handlers may take it.
 */
package com.galnotor.callernamespeaker;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final MainActivity activity;


    MainMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.more_apps:
                // The View argument of moreApps, rateApp and shareApp receives null here, because
                // there is no view behind a menu click.
                activity.moreApps(null);
                return true;
            case R.id.privacy_policy:
                Log.d("HOME", "onMenuItemSelected: Privacy Policy");
                // Open the privacy policy page in the default browser
                Uri uri = Uri.parse("https://developer.example/privacy-policy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app can view the link, and
                // startActivity would then throw ActivityNotFoundException, so a toast is shown
                // instead.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Could not load the page. Please try later.. ", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.rate_app:
                activity.rateApp(null);
                return true;
            case R.id.share_app:
                activity.shareApp(null);
                return true;
            default:
                return false;
        }
    }
}
