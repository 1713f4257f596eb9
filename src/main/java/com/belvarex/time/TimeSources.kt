package com.belvarex.time

import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * Returns a monotonic [TimeSource] that keeps counting while the device sleeps.
 * Note: on Android [android.os.SystemClock.elapsedRealtimeNanos] is used under the hood.
 */
@ExperimentalTime
public val TimeSource.Companion.monotonicWithSleep: TimeSource get() = AndroidTimeSource
