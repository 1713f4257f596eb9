// Stand-in for the meeting SDK's conference user event (a host that is not rebuilt), written from
// its callers, which only pass it on.
package us.zoom.proguard;

public class UserEvent {
}
