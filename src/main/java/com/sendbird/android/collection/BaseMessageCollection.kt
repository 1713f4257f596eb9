package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import kotlin.math.max
import kotlin.math.min

/**
 * True only when the list is full and endTs lies outside its timestamp span, e.g. limit 3, times
 * [30,20,10], endTs 5 gives true.
 */
internal fun shouldFillMore(
    list: List<BaseMessage>,
    requestLimit: Int,
    endTs: Long
): Boolean {
    Logger.dev("BaseMessageCollection::shouldFillMore(). list size=${list.size}, requestLimit: $requestLimit, endTs=$endTs")
    // A short page means the source had nothing more to give.
    if (list.size < requestLimit) return false
    return endTs !in list.tsRangeIfSorted()
}

/**
 * @sample
 * list : [8, 7, 6, 5, 4, 3, 2, 1]
 * oldest = 1
 */
internal fun Collection<BaseMessage>.getOldestTsIfSorted(): Long {
    Logger.dev("getOldestTs(). size: $size")
    // Long.MAX_VALUE makes an empty list's range empty, so any endTs counts as outside.
    if (isEmpty()) return Long.MAX_VALUE
    val firstMessage = first()
    val lastMessage = last()
    Logger.dev("getOldest(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], " +
            "lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
    // Only the two ends are read, so the list must be sorted either ascending or descending.
    return min(firstMessage.createdAt, lastMessage.createdAt)
}

internal fun Collection<BaseMessage>.getLatestTsIfSorted(): Long {
    Logger.dev("getLatestTs(). size: ${size}")
    // Paired with MAX_VALUE as the oldest, this yields an empty range for an empty list.
    if (isEmpty()) return 0L
    val firstMessage = first()
    val lastMessage = last()
    Logger.dev("getLatestTs(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], " +
            "lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
    return max(firstMessage.createdAt, lastMessage.createdAt)
}

private fun Collection<BaseMessage>.tsRangeIfSorted() = getOldestTsIfSorted()..getLatestTsIfSorted()

/**
 * Both callbacks receive the same error so callers waiting on either result are released.
 */
internal fun MessageCollectionInitHandler.onInitializeException(initializeError: InitializeError) {
    val (message, errorCode) = when (initializeError) {
        InitializeError.COLLECTION_DISPOSED -> "Collection has been disposed." to 800600
        InitializeError.INVALID_INITIALIZATION -> "Collection is already initialized." to 800100
    }

    runOnThreadOption {
        onCacheResult(null, SendbirdException(message = message, code = errorCode))
        onApiResult(null, SendbirdException(message = message, code = errorCode))
    }
}
