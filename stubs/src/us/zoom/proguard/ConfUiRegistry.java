// Stand-in for the meeting SDK's conference UI registry (a host that is not rebuilt), written from
// its callers: the screens registered by name, to which the native side sends its UI commands.
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfUiRegistry {

    private static final ConfUiRegistry instance = new ConfUiRegistry();

    private final Map<String, ConfUiListener> listeners = new LinkedHashMap<>();

    public static ConfUiRegistry getInstance() {
        return instance;
    }

    public synchronized void register(@NonNull String key, @NonNull ConfUiListener listener) {
        listeners.put(key, listener);
    }

    public synchronized void unregister(@NonNull String key) {
        listeners.remove(key);
    }

    /** Called by the native side: hands the command to each registered screen; true if one handled it. */
    public <T> boolean sendUICommand(@NonNull UiCommand<T> command) {
        ArrayList<ConfUiListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners.values());
        }
        boolean handled = false;
        for (ConfUiListener listener : targets) {
            handled |= listener.handleUICommand(command);
        }
        return handled;
    }
}
