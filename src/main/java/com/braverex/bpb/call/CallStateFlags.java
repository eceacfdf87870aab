package com.braverex.bpb.call;

/**
 * What the box knows of the call and SMS under way.
 */
public final class CallStateFlags {
    public static boolean ringing = false;
    public static boolean offHook = false;
    // the caller is a contact of the box
    public static boolean privateCaller = false;
    public static boolean notifying = false;
    // a call log is being written back to the phone
    public static boolean restoring = false;
    // an SMS of a private contact has just been taken into the box
    public static boolean enabledFlag = false;
    public static boolean busyFlag = false;

    private CallStateFlags() {
    }
}
