/*
 * Forwards the lifecycle owner's start and stop callbacks to one attached listener as foreground
 * and background events.
 */
package com.belvarex.tracking.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FoodLifeCycleObserver() : DefaultLifecycleObserver {

    /**
     * Null until a listener is attached, so earlier events are dropped; attaching again replaces
     * the previous listener.
     */
    private var lifeCycleEventListener: LifeCycleEventListener? = null

    override fun onStart(owner: LifecycleOwner) {
        lifeCycleEventListener?.onAppForegrounded()
    }

    override fun onStop(owner: LifecycleOwner) {
        lifeCycleEventListener?.onAppBackgrounded()
    }

    fun attachLifeCycleEventListener(
        lifeCycleEventListener: LifeCycleEventListener
    ) {
        this.lifeCycleEventListener = lifeCycleEventListener
    }
}
