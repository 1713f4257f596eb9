// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: small helpers of the SDK's utils package that the tree's files use.
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** [this] percent-encoded as UTF-8 for a URL; null when it is null or can't be encoded. */
internal fun String?.urlEncodeUtf8(): String? = this?.let { runCatching { java.net.URLEncoder.encode(it, "UTF-8") }.getOrNull() }

/** The same, in the call form the chat API requests use. */
@JvmName("urlEncodeUtf8Of")
internal fun urlEncodeUtf8(value: String?): String? = value.urlEncodeUtf8()

/** A list value of a query: its items joined by commas, then encoded. */
internal fun Collection<String>.urlEncodeUtf8(): String? = joinToString(",").urlEncodeUtf8()

/** Encoded keys and values as a query string, `key=value` pairs joined by `&`. */
internal fun Map<String, String>.toQueryString(): String = entries.joinToString("&") { "${it.key}=${it.value}" }

internal val MIME_JSON: MediaType = "application/json; charset=utf-8".toMediaType()

/** Puts [value] under [key] unless it is null. */
internal fun <K, V : Any> MutableMap<K, V>.putIfNonNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

/** A span of time in a fixed unit. */
interface Time {
    val value: Long
    val timeUnit: TimeUnit
}

/** The span in milliseconds. */
internal fun Time.toMillis(): Long = timeUnit.toMillis(value)

/** An executor whose queued and running tasks can all be cancelled at once, leaving it usable. */
class CancelableExecutorService private constructor(private val delegate: ExecutorService) : AbstractExecutorService() {
    private val futures = java.util.Collections.synchronizedList(mutableListOf<Future<*>>())

    override fun execute(command: Runnable) = delegate.execute(command)
    override fun shutdown() = delegate.shutdown()
    override fun shutdownNow(): MutableList<Runnable> = delegate.shutdownNow()
    override fun isShutdown(): Boolean = delegate.isShutdown
    override fun isTerminated(): Boolean = delegate.isTerminated
    /** Neither shut down nor terminated: still takes tasks. */
    val isEnabled: Boolean get() = !isShutdown && !isTerminated

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean = delegate.awaitTermination(timeout, unit)

    override fun <T> submit(task: java.util.concurrent.Callable<T>): Future<T> =
        super.submit(task).also { f -> futures += f; futures.removeAll { it.isDone } }

    /** Cancels every task not yet done; [mayInterrupt] interrupts a running one too. */
    fun cancelAllJobs(mayInterrupt: Boolean) {
        synchronized(futures) { futures.forEach { it.cancel(mayInterrupt) }; futures.clear() }
    }

    companion object {
        fun newSingleThreadExecutor(threadNamePrefix: String): CancelableExecutorService =
            CancelableExecutorService(NamedExecutors.newSingleThreadExecutor(threadNamePrefix))
    }
}

/** A fresh id for a request, so its answer can be matched to it. */
internal fun generateRequestId(): String = java.util.UUID.randomUUID().toString()
