/*
 * Wraps one SharedPreferences file, "Pref_Selection", behind a process-wide singleton with typed
 * getters and setters. Each put writes one key and commits it at once, and each get falls back to
 * a fixed default when the key is missing.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Preference Store is responsible for storing and restoring user Preferences that helps to retrieve User defined screen settings 
 * */
public class PrefsStore implements ScreenMarker{

	private SharedPreferences prefs;
	public static PrefsStore instance= null;
	
	private PrefsStore(Context context){
		
		prefs = context.getSharedPreferences("Pref_Selection", Context.MODE_MULTI_PROCESS);
		
	}
	
	/**
	 * The first Context passed builds the instance; later calls return it and ignore their
	 * argument.
	 */
	public static PrefsStore getInstance(Context context){
		if (instance==null)instance=new PrefsStore(context);
		return instance;
	}
	
	public void putInt(String key,int integerValue){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, integerValue);
		// commit writes before returning, and its success result is discarded.
		edit.commit();
	}
	
	public void putString(String key,String stringValue){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, stringValue);
		edit.commit();
	}
	public void putStringSet(String key,Set<String> stringValue){
		SharedPreferences.Editor edit = prefs.edit();
		
		edit.putStringSet(key, stringValue);
		edit.commit();
	}
	public void putBoolean(String key,boolean boolValue){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, boolValue);
		edit.commit();
	}
	
	public boolean getBoolean(String key){
		
		// A missing boolean reads as true, so a setting that was never saved counts as on.
		return prefs.getBoolean(key, true);
	}
	
	public int getInt(String key){
		
		return prefs.getInt(key, 5001);
	}
	
	public String getString(String key){
		
		// A missing string reads as this marker, which callers comparing with "enable" treat as
		// not enabled.
		return prefs.getString(key, "Default_Store_Value");
	}
	public Set<String> getStringSet(String key){
		// Returns null when nothing was ever saved, so callers must check for it.
		return prefs.getStringSet(key, null);
	}
	
}
