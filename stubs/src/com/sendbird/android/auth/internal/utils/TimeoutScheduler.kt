// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: runs a handler once after a timeout on a thread of its own, unless stopped first.
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class TimeoutScheduler(
    private val name: String,
    private val timeoutMs: Long,
    private val handler: TimeoutEventHandler,
) {
    fun interface TimeoutEventHandler {
        fun onTimeout(obj: Any?)
    }

    private val executor = NamedExecutors.newSingleThreadScheduledExecutor(name)
    private var future: ScheduledFuture<*>? = null

    /** Starts the timer: the handler runs once after [timeoutMs]. */
    @Synchronized
    fun once() {
        future = executor.schedule({
            handler.onTimeout(null)
            executor.shutdown()
        }, timeoutMs, TimeUnit.MILLISECONDS)
    }

    /** Cancels the timer; [mayInterrupt] stops a handler already running. */
    @Synchronized
    fun stop(mayInterrupt: Boolean) {
        future?.cancel(mayInterrupt)
        executor.shutdown()
    }

    override fun toString(): String = "TimeoutScheduler(name=$name, timeoutMs=$timeoutMs)"
}
