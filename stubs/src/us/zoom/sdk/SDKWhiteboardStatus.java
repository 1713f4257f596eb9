// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the
// states of the meeting's whiteboard.
package us.zoom.sdk;

public enum SDKWhiteboardStatus {
    Started,
    Stopped
}
