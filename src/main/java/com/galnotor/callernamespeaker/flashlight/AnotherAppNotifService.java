/*
 * Blinks the camera flash when a picked app posts a notification. onNotificationPosted checks, in
 * order, that the ringer mode permits flashing, that the package is in the stored selection, that
 * app alerts are enabled and that the app is not on screen. It then reads the timings and mode
 * from preferences, opens the camera and calls toggleFlash. toggleFlash alternates lit and dark,
 * reposting flashTask after flashOnTime or flashOffTime, and uses the shared camera, parameters
 * and flashOn fields.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.galnotor.callernamespeaker.util.AppUtils;

import java.io.IOException;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class AnotherAppNotifService extends NotificationListenerService implements ScreenMarker {
    /**
     * Static and reassigned by the notification callbacks, so later log lines from any instance
     * carry the tag of the most recent callback.
     */
    public static String logTag = "NotificationListenerTesting";

    /**
     * Taken right after Camera.open; toggleFlash edits its flash mode and writes it back, so it
     * must belong to the camera currently held.
     */
    private Camera.Parameters cameraParameters;

    private int flashOnTime = 200, flashOffTime = 1000;

    private boolean torchMode = true;

    /**
     * Phase of the blink: false means the next toggleFlash call lights the flash.
     */
    boolean flashOn=false;
    int notificationCount=0;

    Camera camera=null;
    Handler handler = new Handler();
    Runnable flashTask = new FlashBlinkRunnable(this);


    /**
     * Each known ringer mode has its own preference. For example, in silent mode with
     * Is_Flash_On_Silent false, the case breaks and the method returns false.
     */
    private boolean isRingerAllowingFlash(){
        AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        switch(audioManager.getRingerMode()){
            case AudioManager.RINGER_MODE_NORMAL:
                Log.d("Ringer mode Normal ..", "Ringer mode Normal ..");
                if(PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Normal")) {
                    return true;
                }
                break;
            case AudioManager.RINGER_MODE_SILENT:
                Log.d("Ringer mode silent ..","Ringer mode silent ..");
                if(PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Silent")) {
                    return true;
                }
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.d("Ringer mode vibrate ..","Ringer mode vibrate ..");
                if(PrefsStore.getInstance(getApplicationContext()).getBoolean("Is_Flash_On_Vibration")) {
                    return true;
                }
                break;
            // Any mode outside the three known ones allows flashing without consulting
            // preferences.
            default:
                Log.d("Ringer mode other ..","Ringer mode other ..");
                return true;
        }
        return false;
    }


    /**
     * flashOn flips and flashTask is reposted even when camera is null, so the timing loop keeps
     * running without touching hardware.
     */
    final void toggleFlash() {
        if (!flashOn) {

            if (camera != null) {
                if (torchMode) {
                    Log.d("FLASH_MODE_TORCH ...", "FLASH_MODE_TORCH ...");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                else {
                    Log.d("FLASH_MODE_ON ...", "FLASH_MODE_ON ...");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
                // Parameters are applied only when the camera reports a flash mode; a null mode is
                // taken as no flash support, and the camera is left alone.
                if (camera.getParameters().getFlashMode() != null) {
                    camera.setParameters(cameraParameters);
                    camera.startPreview();
                }
            }
            flashOn = true;
            // The lit phase lasts flashOnTime: with the default 200, flashTask runs again 200 ms
            // later.
            handler.postDelayed(flashTask, flashOnTime);


        } else {
            if (camera != null) {
                Log.d("Flash Off ...", "Flash Off ...");
                try {
                    if (camera.getParameters().getFlashMode() != null) {
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParameters);
                    }
                } catch (Exception e) {
                    // the camera is no longer usable
                    Log.d(logTag, "Camera Excep");
                }
            }

            flashOn = false;
            handler.postDelayed(flashTask, flashOffTime);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag,"Inside on create");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification msg) {
        logTag = "onNotificationPosted";
        Log.d(logTag, "id = "+ msg.getId() + "Package Name"+ msg.getPackageName()+"Post time = "+ msg.getPostTime() + "Tag = "+msg.getTag());
        notificationCount = 0;
        // Returns before any preference lookup or camera access when the current ringer mode
        // disallows flashing.
        if(isRingerAllowingFlash()) {
            Set<String> selectedApps = PrefsStore.getInstance(getApplicationContext()).getStringSet("Selected_Apps");

            // if no app is selected
            if (selectedApps == null)
                return;

            // if the posting app is not among the selected apps
            if (!selectedApps.contains("" + msg.getPackageName()))
                return; // don't switch on flash for an unselected app


            Log.d(logTag,"......"+msg.getPackageName());

            // check app flashlight alert is enabled

            if(PrefsStore.getInstance(getApplicationContext()).getString("Flashlight App Alert").equals("enable")){
                // check app is not active on screen right now
                if(!AppUtils.isAppInForeground(getApplicationContext(),""+msg.getPackageName())){
                    // Timings are read fresh for each notification, so preference changes apply on
                    // the next alert without restarting the service.
                    flashOnTime = PrefsStore.getInstance(getApplicationContext()).getInt("Flash_On_Time");
                    flashOnTime=(flashOnTime==5001)?200:flashOnTime;// a stored 5001 falls back to 200 ms on
                    flashOffTime = PrefsStore.getInstance(getApplicationContext()).getInt("Flash_Off_Time");
                    flashOffTime=(flashOffTime==5001)?1000:flashOffTime;// a stored 5001 falls back to 1000 ms off
                    torchMode = PrefsStore.getInstance(getApplicationContext()).getBoolean("is_Medium1_enabled");

                    try {
                        // Opens the default camera for each qualifying notification; any failure
                        // here, including from open, is caught below and no blink starts.
                        camera = Camera.open();
                        cameraParameters = camera.getParameters();
                        try {
                            // startPreview in toggleFlash needs a preview target; an offscreen
                            // SurfaceTexture supplies one without any visible view.
                            camera.setPreviewTexture(new SurfaceTexture(0));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        this.toggleFlash();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }

    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        // The framework's default two-argument implementation forwards to the one-argument
        // overload, so calling super keeps the flash logic above in effect for this callback.
        super.onNotificationPosted(sbn, rankingMap);
        Log.d(logTag, "id = "+ sbn.getId() + "Package Name"+ sbn.getPackageName()+"Post time = "+ sbn.getPostTime() + "Tag = "+sbn.getTag());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification msg) {
        logTag = "onNotificationRemoved";

        Log.d(logTag, "id = "+ msg.getId() + "Package Name"+ msg.getPackageName()+"Post time = "+ msg.getPostTime() + "Tag = "+msg.getTag());

    }
}
