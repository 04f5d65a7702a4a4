/*
 * Turns the on-time slider value into activity.flashOnTime: values below 10 give 100, and any
 * other value gives ten times itself.
 */
package com.galnotor.callernamespeaker.flashlight;

class FlashOnTimeListener implements SeekBaarCustom.SeekBarValueListener{

    FlashOnTimeListener(FlashTestActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        // 9 and 10 both give 100 and 50 gives 500, so the result never drops below 100.
        if (value < 10)
            activity.flashOnTime=100;
        else
            activity.flashOnTime=value*10;
        
        
    }

    final FlashTestActivity activity;
}
