/*
 * Normalizes a cache config before use, always returning a fresh copy.
 */
@file:JvmName("LocalCacheConfigKt")

package com.sendbird.android.caching

import com.sendbird.android.internal.log.Logger

internal fun LocalCacheConfig.copyWithValidation(): LocalCacheConfig {
    // Floors the size at 64: 10 becomes 64, and 256 stays 256.
    val updatedMaxSize = maxSize.coerceAtLeast(64L)

    return when {
        // CUSTOM with no comparator has nothing to order by, so this logs a warning and falls back
        // to MESSAGE_COLLECTION_ACCESSED_AT.
        clearOrder == CachedDataClearOrder.CUSTOM && customClearOrderComparator == null -> {
            Logger.w("LocalCacheConfig.clearOrder is set to 'custom', but the LocalCacheConfig.customClearOrderComparator was not set. SDK will use default clearOrder.")
            copy(
                clearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
                maxSize = updatedMaxSize
            )
        }

        else -> copy(maxSize = updatedMaxSize)
    }
}
