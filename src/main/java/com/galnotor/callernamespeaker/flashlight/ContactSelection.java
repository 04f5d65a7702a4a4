/*
 * Serializable holder for one saved contact selection: a title, phone numbers, labels and a group.
 * FlashController reads these objects back from files and uses only their numbers.
 */
package com.galnotor.callernamespeaker.flashlight;

import java.io.Serializable;
import java.util.Vector;

public class ContactSelection implements Serializable{
	private String title = null;
	/**
	 * Numbers may keep any formatting, because FlashController strips each one to its digits after
	 * reading it.
	 */
	private Vector<String> numbers = null;
	private Vector<String> labels = null;
	private String group = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNumbers(Vector<String> numbers) {
		this.numbers = numbers;
	}

	public Vector<String> getNumbers() {
		return numbers;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setLabels(Vector<String> labels) {
		this.labels = labels;
	}

	public String getGroup() {
		return group;
	}

	public Vector<String> getLabels() {
		return this.labels;
	}

}
