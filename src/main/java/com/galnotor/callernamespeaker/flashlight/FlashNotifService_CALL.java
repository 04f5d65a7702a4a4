package com.galnotor.callernamespeaker.flashlight;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps a call FlashController listening from the first start command until the service is destroyed.
 */
public class FlashNotifService_CALL extends Service {
    private FlashController flashController;

    public FlashNotifService_CALL() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onDestroy() {

        if (flashController != null) flashController.stopListening();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start command creates the controller; later ones keep it. onDestroy stops it.
        if (flashController == null) {
            flashController = new FlashController(getApplicationContext());

            flashController.startListening();
        }
        // The default Service result lets the system restart the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

}
