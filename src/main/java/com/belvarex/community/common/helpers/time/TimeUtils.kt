package com.belvarex.community.common.helpers.time

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Time helpers of the community sessions (written from their callers: the session events date themselves with it).
 */
object TimeUtils {

    /** Now, read from a UTC calendar. */
    @JvmStatic
    fun getUTCDate(): Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
}
