/*
 * Routes lifecycle events to SHealthProcessLifecycleObserver: ON_STOP calls onAppBackgrounded and
 * ON_START calls onAppForegrounded, while other events do nothing.
 */
package com.belvarex.activity.sync.samsunghealth;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SHealthProcessLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final SHealthProcessLifecycleObserver mReceiver;

    SHealthProcessLifecycleObserver_LifecycleAdapter(SHealthProcessLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handler, so the onAny pass returns at once and each method
        // runs only on the pass for its own event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // When a logger is present it must approve the call under the method name and type 1,
            // which keeps one method from running twice for the same event.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
    }
}
