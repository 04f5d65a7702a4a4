/*
 * Runs one step of a flash burst for the service by counting the step and toggling the flash while
 * the count stays below 14.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.util.Log;

class FlashBlinkRunnable implements Runnable{

    FlashBlinkRunnable(AnotherAppNotifService service) {
        this.service = service;
    }

    public void run() {
        service.notificationCount++;
        // Counts 1 to 13 toggle, so a burst has 13 toggles, and a toggle that throws is logged but
        // still uses its count.
        if (service.notificationCount < 14) {
            try {
            	
                service.toggleFlash();
                
            } catch (Exception e) {
                Log.d(AnotherAppNotifService.logTag,"Camera Exception") ;
            }

        } else {
            // At 14 the burst ends: pending flashTask posts are cancelled, the count resets for
            // the next burst and any held camera is released.
            service.handler.removeCallbacks(service.flashTask);
            service.notificationCount = 0;
            service.flashOn=false;
            if(service.camera!=null){
                Log.d(AnotherAppNotifService.logTag,"Camera Released ...") ;
                service.camera.release();
                service.camera = null;
            }
        }
    }

    final AnotherAppNotifService service;
}
