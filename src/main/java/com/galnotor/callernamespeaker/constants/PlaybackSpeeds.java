package com.galnotor.callernamespeaker.constants;

/**
 * Both arrays hold the same five playback rates, slowest first.
 */
public class PlaybackSpeeds {

    public static final float[] speeds = {0.5f, 0.7f, 1.0f, 1.4f, 1.7f};
    /**
     * A separate array, so writes into speeds leave these values unchanged.
     */
    public static final float[] defaultSpeeds = {0.5f, 0.7f, 1.0f, 1.4f, 1.7f};
}
