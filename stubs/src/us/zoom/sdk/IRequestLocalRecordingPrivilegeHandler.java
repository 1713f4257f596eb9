// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: a callback's handler
// (the app calls none of its members).
package us.zoom.sdk;

public interface IRequestLocalRecordingPrivilegeHandler {
}
