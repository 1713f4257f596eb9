// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: a meeting's statuses.
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE, MEETING_STATUS_CONNECTING, MEETING_STATUS_INMEETING, MEETING_STATUS_DISCONNECTING,
    MEETING_STATUS_FAILED
}
