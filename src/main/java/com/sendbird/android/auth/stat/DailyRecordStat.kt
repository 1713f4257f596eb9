/*
 * Base for stats accumulated per day and per type: key joins the yyyyMMdd day of ts with the type
 * value, and update merges another stat that has the same key.
 */
package com.sendbird.android.auth.stat

import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.toDateString

/**
 * Stat that can be recorded and accumulated daily
 */
internal sealed class DailyRecordStat(
    @SerializedName("statType")
    private val statType: StatType,
    ts: Long
) : BaseStat(type = statType, ts = ts) {

    val key: String
        get() {
            // If the day can't be formatted, the key is an empty string.
            val date = ts.toDateString("yyyyMMdd") ?: return ""
            return "${date}_${statType.value}"
        }

    abstract fun update(dailyRecordStat: DailyRecordStat): DailyRecordStat
}
