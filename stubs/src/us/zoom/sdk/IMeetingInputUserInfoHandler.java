// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: answers a meeting's request for
// the joining member's name and e-mail.
package us.zoom.sdk;

public interface IMeetingInputUserInfoHandler {
    void inputUserInfo(String name, String email);
}
