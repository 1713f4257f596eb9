// Stand-in for the meeting SDK's native side (a host that is not rebuilt), written from its
// callers: the UI listener of the chat's deep links, known to native code by its handle. No
// native listener is created on this machine, so its handle stays 0.
package us.zoom.zmsg.ptapp.callback;

public class ZoomChatDeepLinkUI {

    private long nativeHandle;

    public long getNativeHandle() {
        return nativeHandle;
    }
}
