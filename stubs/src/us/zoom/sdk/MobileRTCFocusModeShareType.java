// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: a type its listener
// callbacks name (the app reads no value of it).
package us.zoom.sdk;

public enum MobileRTCFocusModeShareType {
}
