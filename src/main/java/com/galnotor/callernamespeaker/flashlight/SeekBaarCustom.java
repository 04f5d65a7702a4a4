/*
 * Wraps SeekBar so that callers receive only the progress value: setOnProgressChangedListener
 * stores one listener and registers the bar as its own change listener, and each progress change
 * is passed on.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that hands each progress change on to one SeekBarValueListener.
 */
public class SeekBaarCustom extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	public interface SeekBarValueListener {
		void onValueChanged(int value);
	}

	private SeekBarValueListener valueListener;

	public SeekBaarCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnProgressChangedListener(SeekBarValueListener listener) {
		valueListener = listener;
		// Registration happens only here, so progress changes before this call reach no one and
		// valueListener is set whenever onProgressChanged runs.
		setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so changes made from code are forwarded just like user drags.
		valueListener.onValueChanged(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
