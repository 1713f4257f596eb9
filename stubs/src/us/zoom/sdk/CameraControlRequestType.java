// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: a type the in-meeting
// listener's callbacks name (the app reads no value of it).
package us.zoom.sdk;

public enum CameraControlRequestType {
}
