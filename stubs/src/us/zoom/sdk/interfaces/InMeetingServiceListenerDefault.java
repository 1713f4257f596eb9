// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the in-meeting listener
// base that the app's listener implements.
package us.zoom.sdk.interfaces;

import us.zoom.sdk.InMeetingServiceListener;

public interface InMeetingServiceListenerDefault extends InMeetingServiceListener {
}
