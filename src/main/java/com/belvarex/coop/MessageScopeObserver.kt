/*
 * Cancels a PendingMessage when a lifecycle event shows that its owner is going away. The rule is
 * chosen by the owner's type. A plain owner cancels on stop or destroy, and a FragmentActivity
 * does the same unless willRecreate is true. For a fragment, pause also counts, and retainInstance
 * and visibility are weighed as well.
 */
package com.belvarex.coop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belvarex.appcallbacks.willRecreate

/**
 * [LifecycleEventObserver] implementation that cancels a [PendingMessage] when its
 * lifecycle owner goes away.
 */
internal class MessageScopeObserver(
    private val message: PendingMessage<*, *>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (shouldCancel(source, event)) {
            message.cancel()
        }
    }

    /**
     * The smart cast in each branch picks the typed overload below. Any other owner falls back to
     * the event-only rule.
     */
    private fun shouldCancel(owner: LifecycleOwner, event: Lifecycle.Event): Boolean =
        when (owner) {
            is FragmentActivity -> shouldCancel(owner, event)
            is Fragment -> shouldCancel(owner, event)
            else -> getShouldCancel(event)
        }

    private fun getShouldCancel(event: Lifecycle.Event): Boolean = when (event) {
        Lifecycle.Event.ON_STOP,
        Lifecycle.Event.ON_DESTROY,
        -> true
        else -> false
    }

    private fun shouldCancel(activity: FragmentActivity, event: Lifecycle.Event): Boolean =
        getShouldCancel(event) && !activity.willRecreate

    /**
     * For example, ON_PAUSE on a hidden, non-retained fragment that will not be recreated cancels
     * the message. The same pause while isVisible is true does not.
     */
    private fun shouldCancel(fragment: Fragment, event: Lifecycle.Event): Boolean = when (event) {
        Lifecycle.Event.ON_STOP -> {
            !fragment.willRecreate &&
                !fragment.retainInstance
        }

        // Unlike stop and pause, destroy ignores retainInstance.
        Lifecycle.Event.ON_DESTROY -> !fragment.willRecreate

        Lifecycle.Event.ON_PAUSE -> {
            !fragment.willRecreate &&
                !fragment.retainInstance &&
                !fragment.isVisible
        }

        else -> false
    }
}
