// Stand-in for the meeting SDK's whiteboard events (a host that is not rebuilt), written from its
// callers: hands the native side's web whiteboard state changes to the registered listeners.
package us.zoom.internal.event;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKWhiteBoardEventUI {

    public interface SDKWhiteBoardEventListener {
        void notifyWebWBStateChanged(int webWBState, String webWBUrl, long webWBShareUserID);
    }

    private static final SDKWhiteBoardEventUI instance = new SDKWhiteBoardEventUI();

    private final CopyOnWriteArrayList<SDKWhiteBoardEventListener> listeners = new CopyOnWriteArrayList<>();

    public static SDKWhiteBoardEventUI getInstance() {
        return instance;
    }

    public void addListener(@NonNull SDKWhiteBoardEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull SDKWhiteBoardEventListener listener) {
        listeners.remove(listener);
    }

    /** Called by the native side when the web whiteboard's state changes. */
    public void onWebWBStateChanged(int webWBState, String webWBUrl, long webWBShareUserID) {
        for (SDKWhiteBoardEventListener listener : listeners) {
            listener.notifyWebWBStateChanged(webWBState, webWBUrl, webWBShareUserID);
        }
    }
}
