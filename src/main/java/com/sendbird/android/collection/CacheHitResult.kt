/*
 * Result of checkCacheHit: a hit or a miss, whether the channel was refreshed during the check,
 * and for a miss any refresh error.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException

internal sealed interface CacheHitResult {
    val channelRefreshed: Boolean

    data class CacheHit(override val channelRefreshed: Boolean) : CacheHitResult
    data class CacheMiss(
        override val channelRefreshed: Boolean,
        val channelException: SendbirdException? = null
    ) : CacheHitResult
}
