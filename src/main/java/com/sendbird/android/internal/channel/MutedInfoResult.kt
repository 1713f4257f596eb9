/*
 * Reads the muted state from a JSON object once, at construction, into read-only fields, using
 * fallback values false, null and -1.
 */
package com.sendbird.android.internal.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class MutedInfoResult(obj: JsonObject) {
    val isMuted: Boolean = obj.getBooleanOrDefault("is_muted", false)
    val description: String? = obj.getStringOrNull("description")
    /**
     * -1 stands for a missing time value, e.g. a payload with only is_muted=true gives startAt,
     * endAt and remainingDuration all -1.
     */
    val startAt: Long = obj.getLongOrDefault("start_at", -1)
    val endAt: Long = obj.getLongOrDefault("end_at", -1)
    val remainingDuration: Long = obj.getLongOrDefault("remaining_duration", -1)

    override fun toString(): String =
        "MutedInfoResult(isMuted=$isMuted, description=$description, startAt=$startAt, endAt=$endAt, remainingDuration=$remainingDuration)"
}
