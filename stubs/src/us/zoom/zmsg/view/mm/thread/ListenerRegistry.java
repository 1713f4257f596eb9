// Stand-in for the meeting SDK's chat client (not rebuilt): the listeners of one chat session.
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    /** Told when the session's state changes. */
    public interface SessionListener {
        void onSessionChanged(@NonNull SessionState state);
    }

    private final List<SessionListener> listeners = new ArrayList<>();

    public void add(SessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(SessionListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    @NonNull
    public ListenerRegistry copy() {
        ListenerRegistry copy = new ListenerRegistry();
        copy.listeners.addAll(listeners);
        return copy;
    }

    public void notifyChanged(@NonNull SessionState state) {
        for (SessionListener listener : new ArrayList<>(listeners)) {
            listener.onSessionChanged(state);
        }
    }
}
