package com.galnotor.callernamespeaker.flashlight;

class FlashOnTimeListener implements SeekBaarCustom.SeekBarValueListener{

    FlashOnTimeListener(FlashTestActivity flashtestactivity) {
        super();
        activity = flashtestactivity;
    }

    @Override
    public void onValueChanged(int i) {
        // Values below 10 use a floor of 100, others are multiplied by 10. For example, 25 gives
        // 250, and 0 to 10 all give 100.
        if (i < 10)
            activity.flashOnTime=100;
        else
            activity.flashOnTime=i*10;
        
        
    }

    final FlashTestActivity activity;
}
