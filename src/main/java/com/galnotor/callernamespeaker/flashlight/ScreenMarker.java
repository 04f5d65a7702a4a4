package com.galnotor.callernamespeaker.flashlight;

/**
 * Marker interface without members.
 * */

public interface ScreenMarker {

}
