/*
 * Hands out strictly increasing millisecond timestamps under a lock. If the clock hasn't advanced,
 * the last value is bumped by one, so two calls at 1000 return 1000, then 1001.
 */
package com.welrolix.sdkcore.utils

import java.util.Calendar

object SystemUtil {
    private var lastMillis: Long = 0

    fun syncedCurrentTimeMillis(): Long {
        synchronized(this) {
            val newTime = Calendar.getInstance().timeInMillis
            lastMillis = if (newTime > lastMillis) newTime else ++lastMillis
            return lastMillis
        }
    }
}
