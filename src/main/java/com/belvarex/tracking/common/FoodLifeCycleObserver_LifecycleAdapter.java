/*
 * Forwards lifecycle events from a LifecycleOwner to a FoodLifeCycleObserver: ON_START calls
 * onAppForegrounded and ON_STOP calls onAppBackgrounded, while every other event, and any call
 * with onAny set, does nothing. When a MethodCallsLogger is supplied, each method runs only if the
 * logger approves that call; with no logger, the methods always run.
 */
package com.belvarex.tracking.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FoodLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final FoodLifeCycleObserver mReceiver;

    FoodLifeCycleObserver_LifecycleAdapter(FoodLifeCycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                    this.mReceiver.onAppBackgrounded();
                }
            } else if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onAppForegrounded", 1))) {
                this.mReceiver.onAppForegrounded();
            }
        }
    }
}
