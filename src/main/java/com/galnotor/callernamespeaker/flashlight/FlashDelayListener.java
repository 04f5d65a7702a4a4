package com.galnotor.callernamespeaker.flashlight;

class FlashDelayListener implements SeekBaarCustom.SeekBarValueListener{

    FlashDelayListener(FlashTestActivity flashtestactivity) {
        super();
    	activity = flashtestactivity;
    }

    @Override
    public void onValueChanged(int i) {
        // Same mapping as FlashIntensityListener, applied to flashOffTime: 25 gives 250, and
        // anything below 10 gives 100.
        if (i < 10)
            activity.flashOffTime=100;
        else
            activity.flashOffTime=i*10;
    }

   
    final FlashTestActivity activity;
}
