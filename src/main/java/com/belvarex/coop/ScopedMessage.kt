/*
 * Registers a MessageScopeObserver for a message on its owner's retained lifecycle, on the main
 * thread, and returns the message for chaining.
 */
package com.belvarex.coop

import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.retainedlifecycle.retainedLifecycle

fun <T : PendingMessage<*, *>> T.scope(owner: SavedStateRegistryOwner) = scope(owner.retainedLifecycle)

private fun <T : PendingMessage<*, *>> T.scope(lifecycle: Lifecycle) = apply {
    runOnMainThread { lifecycle.addObserver(MessageScopeObserver(this)) }
}
