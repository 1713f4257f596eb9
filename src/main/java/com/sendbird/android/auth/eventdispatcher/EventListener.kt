/*
 * Receives dispatched commands. A blocking dispatch counts a listener as done only once it calls
 * completionHandler.
 */
package com.sendbird.android.auth.eventdispatcher

import com.sendbird.android.auth.network.commands.Command

internal interface EventListener {
    fun onEvent(command: Command, completionHandler: () -> Unit)
}
