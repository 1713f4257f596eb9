// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: a meeting's parameters
// (the app reads none).
package us.zoom.sdk;

public class MeetingParameter {
}
