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
    private var intervalMs = 0L
    private var repeat = false

    /** A one-shot timer of [timeoutMs] (the pinger's pong timer). */
    constructor(name: String, timeoutMs: Int, handler: TimeoutEventHandler) : this(name, timeoutMs.toLong(), handler)

    /** A timer that runs the handler after [delayMs], then every [intervalMs] while [repeat] (the pinger's ping timer). */
    constructor(name: String, delayMs: Int, intervalMs: Int, repeat: Boolean, handler: TimeoutEventHandler) :
        this(name, delayMs.toLong(), handler) {
        this.intervalMs = intervalMs.toLong()
        this.repeat = repeat
    }

    /** Starts the timer: once, or repeating when so made. */
    @Synchronized
    fun start() {
        if (!repeat) return once()
        future = executor.scheduleWithFixedDelay({ handler.onTimeout(null) }, timeoutMs, intervalMs, TimeUnit.MILLISECONDS)
    }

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
    fun stop(mayInterrupt: Boolean = false) {
        future?.cancel(mayInterrupt)
        executor.shutdown()
    }

    override fun toString(): String = "TimeoutScheduler(name=$name, timeoutMs=$timeoutMs)"
}
