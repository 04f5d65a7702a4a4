package com.galnotor.callernamespeaker.flashlight;

class FlashOffTimeListener implements SeekBaarCustom.SeekBarValueListener{

    FlashOffTimeListener(FlashTestActivity flashtestactivity) {
        super();
    	activity = flashtestactivity;
    }

    @Override
    public void onValueChanged(int i) {
        // Same mapping as FlashOnTimeListener, applied to flashOffTime: 25 gives 250, and
        // anything below 10 gives 100.
        if (i < 10)
            activity.flashOffTime=100;
        else
            activity.flashOffTime=i*10;
    }

   
    final FlashTestActivity activity;
}
