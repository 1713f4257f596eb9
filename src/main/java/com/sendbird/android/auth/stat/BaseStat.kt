/*
 * Sealed root of the stat types: it holds the StatType, a device timestamp taken at construction
 * by default, and a formatted date, and it writes these three as the shared part of each stat's
 * JSON.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.internal.utils.toDateString

/**
 * If toDateString returns null, date falls back to the raw timestamp digits, so a ts of 1000 gives
 * "1000".
 */
internal sealed class BaseStat(
    @SerializedName("type")
    val type: StatType,

    @SerializedName("ts")
    internal val ts: Long = getDeviceTimestamp(),

    @SerializedName("date")
    private val date: String = ts.toDateString("yyyy-MM-dd HH:mm:ss") ?: ts.toString()
) {

    open fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("stat_type", type.value)
            addProperty("ts", ts)
            addProperty("date", date)
        }
    }
}
