// Stand-in for the meeting SDK's chat client (not rebuilt): watches one chat session for its screen; on
// each resume it tells the session's listeners its state, until it is destroyed.
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.proguard.SettingsStore;

public class SessionObserver {

    @NonNull
    private final SessionState state;
    @NonNull
    private final ListenerRegistry listeners;
    private boolean destroyed;

    public SessionObserver(@NonNull SettingsStore settingsStore, @NonNull SessionState state,
            @NonNull ListenerRegistry listeners) {
        this.state = state;
        this.listeners = listeners;
    }

    public void onResume() {
        if (!destroyed) {
            listeners.notifyChanged(state);
        }
    }

    public void onDestroy() {
        destroyed = true;
    }
}
