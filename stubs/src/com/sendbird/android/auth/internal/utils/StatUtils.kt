// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the stat collector and its stores): small helpers of the SDK's utils package.
package com.sendbird.android.auth.internal.utils

import android.content.SharedPreferences
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory

/** A future already done with [value], for a task that was not run. */
internal fun <T> dummyFuture(value: T): Future<T> = CompletableFuture.completedFuture(value)

/** The list's items, which it no longer holds. */
internal fun <T> MutableList<T>.copyAndClear(): List<T> = synchronized(this) { toList().also { clear() } }

/** Clears the preferences when they were kept for another app id, and records [appId]. */
internal fun SharedPreferences.resetIfAppIdChanged(appId: String) {
    if (getString("PREFERENCE_KEY_APP_ID", null) == appId) return
    edit().clear().putString("PREFERENCE_KEY_APP_ID", appId).apply()
}

/** A scheduled executor whose pending tasks can all be cancelled at once, leaving it usable. */
internal class CancelableScheduledExecutorService private constructor(threadFactory: ThreadFactory) :
    ScheduledThreadPoolExecutor(1, threadFactory), ScheduledExecutorService {
    /** Neither shut down nor terminated: still takes tasks. */
    val isEnabled: Boolean get() = !isShutdown && !isTerminated

    /** Cancels every task not yet done; [mayInterrupt] interrupts a running one too. */
    fun cancelAll(mayInterrupt: Boolean) {
        queue.toList().forEach { (it as? Future<*>)?.cancel(mayInterrupt) }
        purge()
    }

    companion object {
        fun newSingleThreadScheduledExecutor(threadNamePrefix: String) =
            CancelableScheduledExecutorService(NamedThreadFactory(threadNamePrefix))
    }
}
