// Stand-in for the meeting SDK's share events (a host that is not rebuilt), written from its
// callers: hands the native side's share events to the registered listeners.
package us.zoom.internal.event;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKShareUIEventHandler {

    public interface ISDKShareUIEventListener {
        void OnNewShareSourceViewable(long userID);
    }

    public static class SimpleSDKShareUIEventListener implements ISDKShareUIEventListener {
        @Override
        public void OnNewShareSourceViewable(long userID) {
        }
    }

    private static final SDKShareUIEventHandler instance = new SDKShareUIEventHandler();

    private final CopyOnWriteArrayList<ISDKShareUIEventListener> listeners = new CopyOnWriteArrayList<>();

    public static SDKShareUIEventHandler getInstance() {
        return instance;
    }

    public void addListener(@NonNull ISDKShareUIEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull ISDKShareUIEventListener listener) {
        listeners.remove(listener);
    }

    /** Called by the native side when a new share source can be viewed. */
    public void onNewShareSourceViewable(long userID) {
        for (ISDKShareUIEventListener listener : listeners) {
            listener.OnNewShareSourceViewable(userID);
        }
    }
}
