/*
 * Guards executor calls so that a shut-down or terminated executor, or a rejected submission,
 * gives null or a silent no-op instead of an exception. Most helpers check isEnabled and wrap the
 * call in runCatching; submitIfEnabledOrCall instead runs the task on the caller's thread. The
 * shutdown helpers stop an executor and wait a bounded time.
 */
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.auth.log.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

fun ExecutorService.isEnabled(): Boolean {
    if (isShutdown || isTerminated) {
        Logger.dev("isEnabled $this: shutdown=$isShutdown, terminated=$isTerminated")
    }

    return !isShutdown && !isTerminated
}

fun <T> ExecutorService.submitIfEnabled(task: Callable<T>) = runCatching {
    if (isEnabled()) submit(task) else null
}.getOrNull()

fun <T> ExecutorService?.submitIfEnabledOrCall(task: Callable<T>): Future<T>? {
    // Without an executor the task runs on the calling thread.
    if (this == null) {
        task.call()
        return null
    }
    // When the executor is disabled, the task runs inline and null is returned; exceptions from
    // call() propagate to the caller.
    if (!isEnabled()) return task.call().run { null }
    return try {
        submit(task)
    } catch (e: Exception) {
        task.call().run { null }
    }
}

fun ExecutorService.executeIfEnabled(runnable: Runnable) {
    runCatching {
        if (isEnabled()) execute(runnable)
    }
}

/**
 * A null receiver returns null without running the task.
 */
fun <T> ScheduledExecutorService?.scheduleIfEnabled(task: Callable<T>, delay: Long, unit: TimeUnit): Future<T>? = runCatching {
    this?.takeIf { it.isEnabled() }?.schedule(task, delay, unit)
}.getOrNull()

fun <T> CancelableExecutorService.submitIfEnabled(task: Callable<T>) = runCatching {
    if (isEnabled()) submit(task) else null
}.getOrNull()

fun ScheduledExecutorService.scheduleAtFixedRateIfEnabled(
    task: Runnable,
    initialDelay: Long,
    period: Long,
    unit: TimeUnit,
): ScheduledFuture<*>? = runCatching {
    if (isEnabled()) scheduleAtFixedRate(task, initialDelay, period, unit) else null
}.getOrNull()

/**
 * The timeout is in milliseconds; on expiry or interrupt this only logs and never forces
 * termination.
 */
fun ExecutorService.shutdownAndAwait(timeout: Long = 100L) {
    shutdown()
    try {
        if (!awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
}

/**
 * Returns the queued tasks that never started.
 */
fun ExecutorService.shutdownNowAndAwait(timeout: Long = 100L): List<Runnable> {
    val runnableList = shutdownNow()
    try {
        if (!awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
    return runnableList
}

internal fun <T> NamedExecutors.submitOnce(threadNamePrefix: String, call: Callable<T>): Future<T> {
    return newSingleThreadExecutor(threadNamePrefix).run {
        // Shutting down right after submit lets this call finish, and then the thread ends.
        submit(call).also { shutdown() }
    }
}
