// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: how collections hand results to the app's callbacks, and small helpers they share.
package com.sendbird.android.internal.utils

import android.os.Handler
import android.os.Looper
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage
import java.util.concurrent.atomic.AtomicLong

/** Runs [block] on the app's main thread, as the SDK's default thread option does: at once when on it. */
internal fun runOnThreadOption(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** Runs [block] with [target] on the main thread; nothing when there is no target. */
internal fun <T> runOnThreadOption(target: T?, block: (T) -> Unit) {
    if (target == null) return
    runOnThreadOption { block(target) }
}

/** Error codes that mean the channel is gone (not found, or the user is no longer in it). */
internal val channelDeletedErrorCodes: Set<Int> = setOf(400108, 400201, 900020)

/** The messages that local upserts turned from pending or failed into sent. */
internal fun filterMapToSentMessages(upsertResults: List<MessageUpsertResult>): List<BaseMessage> =
    upsertResults.filter {
        it.type == MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED ||
            it.type == MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED
    }.map { it.upsertedMessage }

/** An atomic long that can also be moved one way only. */
internal class AtomicLongEx(initial: Long) {
    private val value = AtomicLong(initial)

    fun get(): Long = value.get()
    fun set(newValue: Long) = value.set(newValue)
    fun setIfBigger(newValue: Long): Long = value.accumulateAndGet(newValue) { a, b -> maxOf(a, b) }
    fun setIfSmaller(newValue: Long): Long = value.accumulateAndGet(newValue) { a, b -> minOf(a, b) }

    override fun toString(): String = value.toString()
}
