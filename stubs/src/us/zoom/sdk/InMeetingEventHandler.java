// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: answers a webinar's request for
// the joining member's name (and e-mail).
package us.zoom.sdk;

public interface InMeetingEventHandler {
    boolean setRegisterWebinarInfo(String name, String email, boolean cancel);

    boolean inputName(String name);
}
