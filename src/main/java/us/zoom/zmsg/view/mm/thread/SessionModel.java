/*
 * Tracks the current chat session and forwards queries to its SessionState. Whenever the key
 * changes, updateSession swaps in a new state, listener registry and SessionObserver, destroying
 * the previous observer first. A lifecycle observer added through bindLifecycle relays resume and
 * destroy events to whichever SessionObserver is current. Listeners added or removed go to the
 * current registry, which is the one handed to the observer.
 */
package us.zoom.zmsg.view.mm.thread;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.proguard.SettingsStore;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class SessionModel {

    private SessionObserver sessionObserver;

    @NonNull
    private SessionState sessionState = new SessionState("", true);

    @NonNull
    private ListenerRegistry listeners = new ListenerRegistry();

    public void addListener(ListenerRegistry.SessionListener listener) {
        listeners.add(listener);
    }

    @NonNull
    public String getSessionKey() {
        return sessionState.getSessionKey();
    }

    public ZmBuddyMetaInfo getBuddyInfo() {
        // Returns null whenever no status info is present.
        return sessionState.getStatusInfo() != null ? sessionState.getStatusInfo().getBuddyInfo() : null;
    }

    public boolean isFlagE() {
        return sessionState.isFlagE();
    }

    public boolean isFlagF() {
        return sessionState.isFlagF();
    }

    public boolean isFlagG() {
        return sessionState.isFlagG();
    }

    public boolean hasFlagH() {
        return sessionState.getStatusInfo() != null && sessionState.getStatusInfo().hasFlagH();
    }

    public boolean hasFlagI() {
        return sessionState.getStatusInfo() != null && sessionState.getStatusInfo().hasFlagI();
    }

    public boolean hasFlagJ() {
        return sessionState.getStatusInfo() != null && sessionState.getStatusInfo().hasFlagJ();
    }

    public void updateSession(@NonNull SettingsStore settingsStore, @NonNull String sessionKey, boolean isMucChat) {
        // TextUtils.equals is null-safe; the same key leaves the current state, registry and
        // observer untouched.
        if (TextUtils.equals(sessionKey, sessionState.getSessionKey())) {
            return;
        }
        sessionState = new SessionState(sessionKey, isMucChat);
        // Carry the registered listeners over to a fresh registry for the new session
        ListenerRegistry newListeners = listeners.copy();
        // Order matters here: copying after clear would build the new registry from the emptied
        // one.
        listeners.clear();
        listeners = newListeners;
        if (sessionObserver != null) {
            // The previous observer is torn down before its replacement is created for the new
            // state and registry.
            sessionObserver.onDestroy();
        }
        sessionObserver = new SessionObserver(settingsStore, sessionState, listeners);
    }

    @NonNull
    public SessionState getSessionState() {
        return sessionState;
    }

    @NonNull
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Null-guarded because lifecycle events can arrive before any session has been set.
            if (event == Lifecycle.Event.ON_RESUME) {
                if (sessionObserver != null) {
                    sessionObserver.onResume();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (sessionObserver != null) {
                    sessionObserver.onDestroy();
                }
            }
        }
    };

    public void bindLifecycle(@NonNull Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
    }

    public SessionState.StatusInfo getStatusInfo() {
        return sessionState.getStatusInfo();
    }

    public void removeListener(@NonNull ListenerRegistry.SessionListener listener) {
        listeners.remove(listener);
    }
}
