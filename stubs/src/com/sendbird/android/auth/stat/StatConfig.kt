// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the stat collector, its stores and the login info): when collected stats are sent, the kinds
// of collectors, the device id the uploads carry, and the stat classes the stores read back.
package com.sendbird.android.auth.stat

import android.content.Context
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import java.util.UUID

/** When a collector sends: enough stats stored ([minStatCount], more than [lowerThreshold]) or [minInterval] seconds passed. */
internal class StatConfig(
    minInterval: Long = 3 * 60 * 60,
    minStatCount: Int = 100,
    lowerThreshold: Int = 0,
    requestDelayRange: Long = 3 * 60,
    maxStatCountPerRequest: Int = 1000,
) {
    var minIntervalSec = minInterval; private set
    var minStatCount = minStatCount; private set
    var lowerThreshold = lowerThreshold; private set
    var requestDelayRangeSec = requestDelayRange; private set
    var maxStatCountPerRequest = maxStatCountPerRequest; private set

    /** The settings the server gives at login; a missing key keeps the default. */
    constructor(json: JsonObject) : this() {
        minIntervalSec = json.getLongOrDefault("min_interval", minIntervalSec)
        minStatCount = json.getIntOrDefault("min_stat_count", minStatCount)
        lowerThreshold = json.getIntOrDefault("lower_threshold", lowerThreshold)
        requestDelayRangeSec = json.getLongOrDefault("request_delay_range", requestDelayRangeSec)
        maxStatCountPerRequest = json.getIntOrDefault("max_stat_count_per_request", maxStatCountPerRequest)
    }

    /** Takes the server's settings for this kind of collector. */
    fun mergeFromApi(other: StatConfig) {
        minIntervalSec = other.minIntervalSec
        minStatCount = other.minStatCount
        lowerThreshold = other.lowerThreshold
        requestDelayRangeSec = other.requestDelayRangeSec
        maxStatCountPerRequest = other.maxStatCountPerRequest
    }

    override fun toString() = "StatConfig(minIntervalSec=$minIntervalSec, minStatCount=$minStatCount, " +
        "lowerThreshold=$lowerThreshold, requestDelayRangeSec=$requestDelayRangeSec, maxStatCountPerRequest=$maxStatCountPerRequest)"
}

/** The collectors, under the names the login info's settings use. */
internal enum class StatConfigType(val value: String) {
    DEFAULT("default"),
    DAILY("daily"),
    NOTIFICATION("notification"),
}

/** The id the uploads carry for this device: made once, then kept. */
internal class StatPrefs(context: Context) {
    private val preferences = context.getSharedPreferences("com.sendbird.android.auth.stat.stat_prefs", Context.MODE_PRIVATE)

    val deviceId: String
        @Synchronized get() = preferences.getString("PREFERENCE_KEY_DEVICE_ID", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("PREFERENCE_KEY_DEVICE_ID", it).apply() }
}

/** A statistic sent as it comes (the notification stats). */
internal abstract class RealtimeStat(type: StatType) : BaseStat(type = type)

/** The socket's connection statistics; nothing here connects a socket, so none is collected. */
internal class WebSocketConnectionStat : DefaultStat(StatType.WS_CONNECT)

internal class WebSocketDisconnectedStat : DefaultStat(StatType.WS_DISCONNECT)
