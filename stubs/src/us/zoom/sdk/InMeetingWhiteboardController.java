// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the
// meeting's whiteboard, as the SDK hands it out.
package us.zoom.sdk;

public interface InMeetingWhiteboardController {
}
