package com.belvarex.time

import android.os.SystemClock
import kotlin.time.AbstractLongTimeSource
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

/**
 * [kotlin.time.TimeSource] that reads elapsed realtime since boot in nanoseconds, like [SystemClock.elapsedRealtimeNanos].
 */
@OptIn(ExperimentalTime::class, ExperimentalStdlibApi::class)
internal object AndroidTimeSource : AbstractLongTimeSource(DurationUnit.NANOSECONDS) {
    /**
     * Reads elapsed realtime, which keeps counting through deep sleep, so marks taken before and
     * after a sleep stay comparable.
     */
    override fun read(): Long {
        return SystemClock.elapsedRealtimeNanos()
    }
}
