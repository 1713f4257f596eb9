/*
 * Describes one local cache event for one channel as a feature stat. It serialises its fields to
 * snake_case JSON placed under "data" in the parent's JSON. The @SerializedName keys are
 * camelCase, so Gson output (as DefaultStatPrefs stores it) and toJson output use different key
 * names. equals, hashCode and toString are written out by hand over the eight constructor fields.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

internal class LocalCacheEventStat(
    @SerializedName("channelUrl") private val channelUrl: String,
    @SerializedName("startingPoint") private val startingPoint: Long,
    @SerializedName("measuredOn") private val measuredOn: LocalCacheEventMeasuredOn,
    @SerializedName("event") private val event: LocalCacheEvent,
    @SerializedName("maxDbSize") private val maxDbSize: Long,
    @SerializedName("messageInitPolicy") private val messageInitPolicy: String?,
    @SerializedName("useLocalCache") private val useLocalCache: Boolean,
    @SerializedName("collectionId") private val collectionId: String?
) : DefaultStat(type = StatType.FEATURE_LOCAL_CACHE_EVENT) {

    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("starting_point", startingPoint)
            // Enum names are lowercased, so a constant named ABC is sent as "abc".
            addProperty("measured_on", measuredOn.name.lowercase())
            addProperty("event", event.name.lowercase())
            addProperty("max_db_size", maxDbSize)
            // The policy is lowercased before it is added, and a null policy is handed to
            // addIfNonNull as null. The same helper handles a null collection id below.
            addIfNonNull("message_init_policy", messageInitPolicy?.lowercase())
            addProperty("use_local_cache", useLocalCache)
            addIfNonNull("collection_id", collectionId)
        }
        // The parent's JSON comes first, so a "data" key it already had would be replaced by this
        // object.
        return super.toJson().apply { add("data", data) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the eight fields below are compared; state held by DefaultStat, such as type, takes
        // no part.
        if (other !is LocalCacheEventStat) return false

        if (channelUrl != other.channelUrl) return false
        if (startingPoint != other.startingPoint) return false
        if (measuredOn != other.measuredOn) return false
        if (event != other.event) return false
        if (maxDbSize != other.maxDbSize) return false
        if (messageInitPolicy != other.messageInitPolicy) return false
        if (useLocalCache != other.useLocalCache) return false
        if (collectionId != other.collectionId) return false

        return true
    }

    /**
     * This uses the same fields as equals and the usual factor of 31, so any two stats that are
     * equal also share a hash.
     */
    override fun hashCode(): Int {
        var result = channelUrl.hashCode()
        result = 31 * result + startingPoint.hashCode()
        result = 31 * result + measuredOn.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + maxDbSize.hashCode()
        result = 31 * result + (messageInitPolicy?.hashCode() ?: 0)
        // The boolean maps to 1 or 0 by hand here instead of calling hashCode.
        result = 31 * result + (if (useLocalCache) 1 else 0)
        result = 31 * result + (collectionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalCacheEventStat(" +
            "channelUrl=$channelUrl, " +
            "startingPoint=$startingPoint, " +
            "measuredOn=$measuredOn, " +
            "event=$event, " +
            "maxDbSize=$maxDbSize, " +
            "messageInitPolicy=$messageInitPolicy, " +
            "useLocalCache=$useLocalCache, " +
            "collectionId=$collectionId" +
            ")"
    }
}
