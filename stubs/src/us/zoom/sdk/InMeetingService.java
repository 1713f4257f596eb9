// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the
// services of the meeting in progress.
package us.zoom.sdk;

public interface InMeetingService {

    InMeetingWhiteboardController getInMeetingWhiteboardController();

    // The meeting's callbacks (none is sent here: no meeting runs on this machine).
    default void addListener(InMeetingServiceListener listener) {
    }

    default void removeListener(InMeetingServiceListener listener) {
    }
}
