/*
 * Keeps the adapter's shared selection in step with one row's checkbox. Checking adds that row's
 * package name to adapter.selectedPackages and unchecking removes it, and each change logs the new
 * size and toasts the app's label.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {

    AppCheckListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * position is read only when the event fires, so it must still index adapter.apps; getView
     * builds a new listener on every bind for this reason.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        if (checked) {
            adapter.selectedPackages.add(adapter.apps.get(position).getPackageName());
            Log.d("selected apps..........", ".... " + adapter.selectedPackages.size() );
            
            Toast.makeText(adapter.context, adapter.apps.get(position).getLabel()+" added !!", Toast.LENGTH_SHORT).show();
        } else {
            // Vector.remove drops only the first equal entry.
            adapter.selectedPackages.remove(adapter.apps.get(position).getPackageName());
            Log.d("selected apps..........", ".... " + adapter.selectedPackages.size() );
            Toast.makeText(adapter.context, adapter.apps.get(position).getLabel()+" removed !!", Toast.LENGTH_SHORT).show();
        }
    }

    final AppListAdapter adapter;
    final int position;
}
