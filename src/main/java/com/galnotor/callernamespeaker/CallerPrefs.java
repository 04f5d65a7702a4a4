/*
 * Reads and writes the speaker's user settings in the shared preferences file "CallerNameSpeaker".
 * The file is opened with MODE_MULTI_PROCESS on every access, so a value written by another
 * process is picked up on the next read. Each getter returns a fixed default while its key is
 * absent. Each setter commits synchronously, so the value is on disk when the call returns. Voice
 * speed and pitch are stored as array indexes into PlaybackSpeeds rather than as rates.
 */
package com.galnotor.callernamespeaker;

import android.content.Context;
import android.content.SharedPreferences;

public class CallerPrefs {


    /**
     * Default 5 applies until a delay is saved; InputDialogClickListener stores whatever integer
     * the user typed, in seconds, including zero or negatives.
     */
    public static int getInitialDelay(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getInt("InitialDelay", 5);
    }

    /**
     * commit() blocks until the write finishes; its boolean success result is ignored here and in
     * every other setter.
     */
    public static void setInitialDelay(Context context, int InitialDelay) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("InitialDelay", InitialDelay);
        editor.commit();

    }

    /**
     * "Calling" is spoken after the name until the user confirms a non-blank replacement in the
     * input dialog.
     */
    public static String getMsgAfter(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getString("MsgAfter", "Calling");
    }

    public static void setMsgAfter(Context context, String MsgAfter) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MsgAfter", MsgAfter);
        editor.commit();

    }

    /**
     * True by default, so TellSpeakTask drops the ring volume to 1 while speaking unless the user
     * turns this off.
     */
    public static boolean isLowerRingtone(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getBoolean("LowerRingtone", true);
    }

    public static void setLowerRingtone(Context context, boolean LowerRingtone) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("LowerRingtone", LowerRingtone);
        editor.commit();

    }

    /**
     * Empty by default, so nothing precedes the caller name until a message is saved.
     */
    public static String getMsgBefore(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getString("MsgBefore", "");
    }

    public static void setMsgBefore(Context context, String MsgBefore) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MsgBefore", MsgBefore);
        editor.commit();

    }

    /**
     * True by default; after each utterance the speech listeners read it, together with
     * tell.callMode, to decide whether to call scheduleSpeech(5).
     */
    public static boolean isRepeatSpeaker(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getBoolean("RepeatSpeaker", true);
    }

    public static void setRepeatSpeaker(Context context, boolean RepeatSpeaker) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("RepeatSpeaker", RepeatSpeaker);
        editor.commit();

    }

    public static int getVoicePitch(Context context) {

        // Stored as an index into PlaybackSpeeds.pitches; default 2 requires that array to
        // hold at least three entries.
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getInt("VoicePitch", 2);
    }

    public static void setVoicePitch(Context context, int VoicePitch) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("VoicePitch", VoicePitch);
        editor.commit();

    }

    /**
     * Index into PlaybackSpeeds.speeds; the default 2 likewise needs that array to hold at least
     * three entries.
     */
    public static int getVoiceSpeed(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getInt("VoiceSpeed", 2);
    }

    // set voice speed
    public static void setVoiceSpeed(Context context, int VoiceSpeed) {
        SharedPreferences preferences = context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("VoiceSpeed", VoiceSpeed);
        editor.commit();
    }

    /**
     * Defaults to true when the key has never been written.
     */
    public static boolean isEnableCallConfirm(Context context) {
        return context.getSharedPreferences("CallerNameSpeaker", Context.MODE_MULTI_PROCESS).getBoolean("EnableCallConfirm", true);
    }
}
