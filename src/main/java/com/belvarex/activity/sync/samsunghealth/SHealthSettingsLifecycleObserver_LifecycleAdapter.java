/*
 * Maps ON_CREATE, ON_RESUME and ON_DESTROY to the methods of the same name on
 * SHealthSettingsLifecycleObserver; ON_START, ON_PAUSE and ON_STOP reach no method.
 */
package com.belvarex.activity.sync.samsunghealth;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SHealthSettingsLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final SHealthSettingsLifecycleObserver mReceiver;

    SHealthSettingsLifecycleObserver_LifecycleAdapter(SHealthSettingsLifecycleObserver
                                                              receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returning on the onAny pass keeps each handler from running twice for one event, since
        // the observer has no ON_ANY method.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger, each event's method runs directly. With a logger, approveCall
            // decides, and a handler already called for this event under type 1 is skipped.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
