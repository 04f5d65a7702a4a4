/*
 * Runs one step of the SMS flash burst. Each run adds one to flashCycles and toggles the flash for
 * counts 1 to 13. On the fourteenth it cancels pending flashToggler posts, resets the count, marks
 * the flash off and releases any held camera. Unlike FlashBlinkRunnable, it does not catch an
 * exception from toggleFlash.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.util.Log;

class SmsFlashRunnable implements Runnable{

    SmsFlashRunnable(FlashNotifService_SMS service) {
        this.service = service;
    }

    public void run() {
        service.flashCycles++;

        if (service.flashCycles < 14) {
            service.toggleFlash();

        } else {
            service.handler.removeCallbacks(service.flashToggler);
            service.flashCycles = 0;
            service.flashOn=false;
            if(service.camera!=null){
                Log.d("Camera Released ...","Camera Released ...");
                service.camera.release();
                service.camera = null;
            }
        }
    }

    final FlashNotifService_SMS service;
}
