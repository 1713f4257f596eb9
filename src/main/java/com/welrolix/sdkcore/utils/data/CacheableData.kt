/*
 * Wraps a cached value with an absolute expiry time in milliseconds, where -1 means never.
 * isExpired(now) latches, so once it reports true the property stays true for later reads.
 */
package com.welrolix.sdkcore.utils.data

import android.util.Log

class CacheableData(private val id: String, private val expiration: Long, val data: Any?) {

    var isExpired = false
        private set

    fun isExpired(now: Long): Boolean {

        // once expired, stays expired; -1 means never expires
        isExpired = isExpired || (expiration != -1L && expiration < now)

        val expires = if (expiration == -1L) "will not be expired"
        else "expires in: ${expiration - now}"

        Log.v("coroutines", "id:$id, isExpired = $isExpired, $expires")

        return isExpired
    }
}
