// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the meeting's status callbacks.
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);

    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
