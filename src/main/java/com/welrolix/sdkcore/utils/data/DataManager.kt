package com.welrolix.sdkcore.utils.data

import android.util.Log
import android.util.LruCache

/**
 * Returns the same cache so calls can be chained after pruning.
 */
fun LruCache<String, CacheableData>.clearExpired(now: Long): LruCache<String, CacheableData> {

    Log.v("coroutines", "starting clearExpired ..")

    // Filters a snapshot copy, so removing entries from the cache inside the loop does not disturb
    // the iteration.
    snapshot().filterTo(mutableMapOf()) { it.value.isExpired(now) }
            .forEach {
                Log.d("coroutines", "clearExpired: removing = ${it.key}")
                remove(it.key)
            }

    return this
}
