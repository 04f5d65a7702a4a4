package com.galnotor.callernamespeaker.constants;

/**
 * The speech rates and the pitches hold the same five values, lowest first.
 */
public class PlaybackSpeeds {

    public static final float[] speeds = {0.5f, 0.7f, 1.0f, 1.4f, 1.7f};
    /**
     * The pitches: a separate array, so writes into speeds leave these values unchanged.
     */
    public static final float[] pitches = {0.5f, 0.7f, 1.0f, 1.4f, 1.7f};
}
