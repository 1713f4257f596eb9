/*
 * Fans commands out to subscribed listeners, each running on its own single-thread executor. This
 * keeps one listener's events in order while different listeners run in parallel. dispatch copies
 * the map under a lock and submits the command to every enabled executor. When blocking, it waits
 * on a latch that each listener releases through its completion callback. A listener keeps its
 * executor from subscribe until unsubscribe shuts it down.
 */
package com.sendbird.android.auth.eventdispatcher

import com.sendbird.android.auth.internal.utils.isEnabled
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

internal class EventDispatcher {

    private val eventListeners: MutableMap<EventListener, ExecutorService> = ConcurrentHashMap()

    fun subscribe(eventListener: EventListener) {
        // A duplicate subscription is ignored, so the listener keeps its existing executor and
        // queued events.
        if (eventListeners.containsKey(eventListener)) return

        synchronized(eventListeners) {
            eventListeners[eventListener] = NamedExecutors.newSingleThreadExecutor("el-$eventListener")
        }
    }

    fun unsubscribe(eventListener: EventListener) {
        synchronized(eventListeners) {
            val executor = eventListeners.remove(eventListener)
            // shutdown lets already queued events finish but rejects new submissions.
            executor?.takeUnless { it.isShutdown }?.shutdown()
        }
    }

    fun dispatch(
        command: Command,
        isBlocking: Boolean = false,
        timeoutInMillis: Long = TimeUnit.SECONDS.toMillis(10),
    ): Boolean {
        val subscribers: Map<EventListener, ExecutorService>

        synchronized(eventListeners) {
            subscribers = eventListeners.toMap()
        }

        Logger.dev("dispatch(command: ${command.javaClass} listeners: ${subscribers.entries.map { it.key }.joinToString()})")

        // Non-blocking dispatch uses a zero count, so await returns true at once. Blocking
        // dispatch needs one release per subscriber, e.g. three listeners need three completions.
        val blockingCount = if (isBlocking) subscribers.size else 0
        val lock = CountDownLatch(blockingCount)
        subscribers.forEach { (subscriber, executor) ->
            if (executor.isEnabled()) {
                try {
                    executor.execute {
                        subscriber.onEvent(command) { lock.countDown() }
                    }
                } catch (e: RejectedExecutionException) {
                    // A rejected submission never reaches the listener, so its share is released
                    // here instead of waiting out the timeout.
                    lock.countDown()
                }
            } else {
                // disabled executors never run the listener, so release their share now
                lock.countDown()
            }
        }

        // True only if every share was released within the timeout; false on timeout or
        // interruption.
        return try {
            lock.await(timeoutInMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Logger.dev(e)
            false
        }
    }
}
