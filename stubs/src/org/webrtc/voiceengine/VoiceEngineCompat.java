// Stand-in for the meeting SDK's voice engine settings (its WebRTC build; the SDK's audio engine is a host
// that is not rebuilt), written from its caller, BusinessLineInitializer: whether the process runs a
// meeting, and whether the engine can use Bluetooth SCO (only in a meeting process).
package org.webrtc.voiceengine;

public final class VoiceEngineCompat {

    private static volatile boolean inMeeting;

    private VoiceEngineCompat() {
    }

    public static void setIsInMeeting(boolean isInMeeting) {
        inMeeting = isInMeeting;
    }

    public static boolean isBluetoothScoSupported() {
        return inMeeting;
    }
}
