/*
 * Shows apps as rows with an icon, a label and a checkbox. The rows come either from the full app
 * list it is given or, when asked, only from apps whose package name starts with one of a fixed
 * set of prefixes. The selection Vector from the caller is kept as the same object, so each
 * checkbox change made through AppCheckListener is seen directly by the owning screen. getCount
 * and getView are overridden because the list held by the ArrayAdapter superclass is never filled.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotor.callernamespeaker.R;

import java.util.Vector;

public class AppListAdapter extends ArrayAdapter
{
	Context context;
	Vector<AppInfo> apps =new Vector<AppInfo>();
	Vector<String> selectedPackages =new Vector<String>();
	private PackageManager packageManager;
	boolean socialOnly = false;
	
	/**
	 * Static and shared by all adapters; addMessagingPackages fills it with 21 prefixes on each
	 * constructor call.
	 */
	private static Vector<String> messagingPackages=new Vector<String>();
	
	private void addMessagingPackages(){
			
		messagingPackages.add("com.facebook");
		messagingPackages.add("com.twitter");
		messagingPackages.add("com.instagram");
		messagingPackages.add("com.linkedin");
		messagingPackages.add("com.pinterest");					
		messagingPackages.add("com.tumblr");
		messagingPackages.add("com.whatsapp");
		messagingPackages.add("com.viber");
		messagingPackages.add("jp.naver.line");
		messagingPackages.add("com.skype");
		messagingPackages.add("com.tencent.mm");
		messagingPackages.add("com.kakao.talk");
		messagingPackages.add("com.yahoo.mobile");
		messagingPackages.add("com.bbm");
		messagingPackages.add("com.google.android.gm");
		messagingPackages.add("com.talkray.client");
		messagingPackages.add("com.imo.android.imoim");
		messagingPackages.add("org.telegram.messenger");
		messagingPackages.add("com.bsb.hike");
		messagingPackages.add("kik.android");
		messagingPackages.add("com.snapchat.android");
	}
	
	/**
	 * Returns true at the first entry that s starts with, and false for an empty list; "x.y.z"
	 * matches a prefix "x.y", but "x" does not.
	 */
	private boolean matchesAnyPrefix(Vector<String> messages,String s){
		boolean b=false;
		for(int i=0;i<messages.size();i++){
			
			if (s.startsWith(messages.get(i))){
				b=true;
				break;
			}
		}
		return b;
		
	}
	/**
	 * Builds a new Vector of the matching apps in their original order, leaving the caller's list
	 * untouched.
	 */
	private Vector<AppInfo> filterSocialApps(){
		Vector<AppInfo> filtered=new Vector<AppInfo>();
		for(int i=0;i<apps.size();i++){
			if (matchesAnyPrefix(messagingPackages,apps.get(i).getPackageName())){
				filtered.add(apps.get(i));
			}
		}
		
		return filtered;
	}
	public AppListAdapter(Context context, int textViewResourceId,Vector<AppInfo> allApps, Vector<String> selectedApps,boolean socialAppsOnly) {
		super(context, textViewResourceId);
		this.context=context;
		this.packageManager = this.context.getPackageManager();
		addMessagingPackages();
		apps =allApps;
		socialOnly=socialAppsOnly;
		// Runs after addMessagingPackages because the filter reads the prefixes it adds.
		if (socialAppsOnly)
			apps=filterSocialApps();
		
		this.selectedPackages =selectedApps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		
		if (convertView==null){
			LayoutInflater inf=LayoutInflater.from(context);
			convertView=inf.inflate(R.layout.single_app_info_view, null);
		}
		
		
		Log.d("get view ", "getView "+position );
		ImageView icon =(ImageView) convertView.findViewById(R.id.appIcon);
		TextView appName =(TextView) convertView.findViewById(R.id.appName);
		CheckBox checker =(CheckBox) convertView.findViewById(R.id.checkBoxApp);
			
		try {
			// If the package is gone, the stack trace is printed and the row shows the default
			// icon, not a recycled row's previous one.
			icon.setImageDrawable(packageManager.getApplicationIcon(apps.get(position).getPackageName()));
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			icon.setImageDrawable(packageManager.getDefaultActivityIcon());
		}
		
		appName.setText(apps.get(position).getLabel());
		// A recycled row still carries the listener for its old position. It is removed before
		// setChecked, because firing it would add or remove the wrong package and show a wrong
		// toast.
		checker.setOnCheckedChangeListener(null);
		checker.setChecked(selectedPackages.contains(apps.get(position).getPackageName()));
		
		// A listener for this position goes on only after the box shows the stored state.
		checker.setOnCheckedChangeListener(new AppCheckListener(this, position));
			
		
		return convertView;
	}

	
}
