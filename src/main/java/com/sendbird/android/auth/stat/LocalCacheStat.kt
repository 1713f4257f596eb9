/*
 * Records whether the local cache is used and, optionally, which collection interfaces are in use,
 * as a daily feature stat. update folds a newer record into this one, field by field, for the
 * nested collection data. toJson writes use_local_cache and an optional collection_interface
 * object under "data".
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.deviceTimestamp

internal data class LocalCacheStat(
    @SerializedName("useLocalCache") private val useLocalCache: Boolean,
    @SerializedName("collectionInterfaceStat") private val collectionInterfaceStat: CollectionInterfaceStat? = null,
    @SerializedName("timestamp") private val timestamp: Long = deviceTimestamp
) : DailyRecordStat(statType = StatType.FEATURE_LOCAL_CACHE, ts = timestamp) {

    /**
     * copy() keeps this record's timestamp in every branch.
     */
    override fun update(stat: DailyRecordStat): DailyRecordStat {
        return when (stat) {
            // A stat of another kind leaves this record unchanged.
            !is LocalCacheStat -> copy()
            else -> if (collectionInterfaceStat == null && stat.collectionInterfaceStat == null) {
                // With neither side holding collection data, this record's useLocalCache is kept
                // and the incoming value is ignored.
                copy()
            } else {
                val oldCis = collectionInterfaceStat
                val newCis = stat.collectionInterfaceStat
                // Each nested field prefers the new value and falls back to the old one. For
                // example, old (true, null, "x") merged with new (null, false, null) gives (true,
                // false, "x").
                copy(
                    useLocalCache = stat.useLocalCache,
                    collectionInterfaceStat = CollectionInterfaceStat(
                        useGroupChannelCollection = newCis?.useGroupChannelCollection
                            ?: oldCis?.useGroupChannelCollection,
                        useMessageCollection = newCis?.useMessageCollection
                            ?: oldCis?.useMessageCollection,
                        messageInitPolicy = newCis?.messageInitPolicy
                            ?: oldCis?.messageInitPolicy
                    )
                )
            }
        }
    }

    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("use_local_cache", useLocalCache)
            // The nested object is passed even when all three of its fields are null, so it may be
            // empty.
            addIfNonNull(
                key = "collection_interface",
                value = collectionInterfaceStat?.let {
                    JsonObject().apply {
                        addIfNonNull("group_channel", it.useGroupChannelCollection)
                        addIfNonNull("message", it.useMessageCollection)
                        addIfNonNull("message_init_policy", it.messageInitPolicy?.toString())
                    }
                }
            )
        }
        return super.toJson().apply { add("data", data) }
    }

    data class CollectionInterfaceStat(
        @SerializedName("useGroupChannelCollection") val useGroupChannelCollection: Boolean? = null,
        @SerializedName("useMessageCollection") val useMessageCollection: Boolean? = null,
        @SerializedName("messageInitPolicy") val messageInitPolicy: String? = null
    )
}
