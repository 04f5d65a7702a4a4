/*
 * Posted on FlashController's handler; each run calls toggleFlash, which posts this same runnable
 * again.
 */
package com.galnotor.callernamespeaker.flashlight;

class FlashToggleRunnable implements Runnable {
	final FlashController controller;

	FlashToggleRunnable(FlashController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.toggleFlash();
	}
}
