// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the device's clock and a time written as a date.
package com.sendbird.android.auth.internal.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun getDeviceTimestamp(): Long = System.currentTimeMillis()

@get:JvmName("deviceTimestampValue")
internal val deviceTimestamp: Long get() = getDeviceTimestamp()

/** This time in [pattern] on the device's time zone, or null when the pattern is not valid. */
internal fun Long.toDateString(pattern: String): String? =
    runCatching { SimpleDateFormat(pattern, Locale.US).format(Date(this)) }.getOrNull()
