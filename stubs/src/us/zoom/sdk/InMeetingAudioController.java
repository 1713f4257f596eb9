// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the meeting audio (only the
// type its listener callbacks name).
package us.zoom.sdk;

public interface InMeetingAudioController {
    enum MobileRTCMicrophoneError {
    }
}
