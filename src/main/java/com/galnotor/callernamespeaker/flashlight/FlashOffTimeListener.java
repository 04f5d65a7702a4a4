package com.galnotor.callernamespeaker.flashlight;

class FlashOffTimeListener implements SeekBaarCustom.SeekBarValueListener{

    FlashOffTimeListener(FlashTestActivity activity) {
        super();
    	this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        // Same mapping as FlashOnTimeListener, applied to flashOffTime: 25 gives 250, and
        // anything below 10 gives 100.
        if (value < 10)
            activity.flashOffTime=100;
        else
            activity.flashOffTime=value*10;
    }

   
    final FlashTestActivity activity;
}
