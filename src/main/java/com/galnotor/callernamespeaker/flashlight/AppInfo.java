/*
 * Plain holder pairing an app's display label with its package name; both stay null until their
 * setters run.
 */
package com.galnotor.callernamespeaker.flashlight;

public class AppInfo {
	private String label;
	private String packageName;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
