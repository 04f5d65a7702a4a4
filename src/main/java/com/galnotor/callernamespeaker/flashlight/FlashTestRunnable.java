/*
 * Posted task that performs one flash toggle on the test activity each time it runs.
 */
package com.galnotor.callernamespeaker.flashlight;

class FlashTestRunnable implements Runnable{

    FlashTestRunnable(FlashTestActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.toggleFlash();
    }

    final FlashTestActivity activity;
}
