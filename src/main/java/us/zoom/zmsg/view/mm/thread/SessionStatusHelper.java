/*
 * Static helpers for sessions: one builds a SessionState with two flags preset, and the other ties
 * a SessionObserver to a fragment's lifecycle.
 */
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SessionStatusHelper {

    private SessionStatusHelper() {
    }

    public static SessionState createSessionState(@NonNull String sessionKey, boolean isGroup, boolean flagA, boolean flagB) {
        SessionState sessionState = new SessionState(sessionKey, isGroup);
        SessionState.Flags flags = sessionState.getFlags();
        flags.setFlagB(flagB);
        flags.setFlagA(flagA);
        return sessionState;
    }

    public static void observeSession(@NonNull Fragment fragment, @NonNull SessionObserver observer) {
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source,
                                       @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Runs on every resume, not only the first.
                    observer.onResume();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    observer.onDestroy();
                    // Removing itself here means each observeSession call registers one observer
                    // that lasts until that fragment's destroy event, after onDestroy has reached
                    // the SessionObserver.
                    fragment.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
