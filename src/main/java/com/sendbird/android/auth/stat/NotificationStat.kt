/*
 * Describes one notification stat event and turns it into JSON by nesting its fields under "data"
 * inside the JSON from RealtimeStat.toJson(). The @SerializedName keys are camelCase, while
 * toJson() writes snake_case keys, so Gson serialization of the object and toJson() give different
 * key names. Identity is narrower than the field set: equals and hashCode look only at action,
 * channelUrl and messageId.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

internal class NotificationStat(
    @SerializedName("action")
    private val action: String,
    @SerializedName("templateKey")
    private val templateKey: String,
    @SerializedName("channelUrl")
    private val channelUrl: String,
    @SerializedName("tags")
    private val tags: List<String>,
    @SerializedName("messageId")
    private val messageId: Long,
    @SerializedName("source")
    private val source: String,
    @SerializedName("messageTs")
    private val messageTs: Long,
    @SerializedName("topic")
    private val topic: String? = null,
    @SerializedName("notification_event_deadline")
    private val notificationEventDeadline: Long? = null,
) : RealtimeStat(type = StatType.NOTIFICATION_STATS) {

    /**
     * Builds the payload from scratch on each call. The nullable topic and deadline go through
     * addIfNonNull rather than addProperty.
     */
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("action", action)
            addProperty("template_key", templateKey)
            addProperty("channel_url", channelUrl)
            addIfNonNull("tags", tags)
            addProperty("message_id", messageId)
            addProperty("source", source)
            addProperty("message_ts", messageTs)
            addIfNonNull("topic", topic)
            addIfNonNull("notification_event_deadline", notificationEventDeadline)
        }
        // The parent's JSON is the envelope that carries the stat type, and this payload is
        // attached to it as the "data" object.
        return super.toJson().apply {
            add("data", data)
        }
    }

    /**
     * Two stats with the same action, channelUrl and messageId are equal even when templateKey,
     * tags, source, timestamps or topic differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NotificationStat
        if (action != other.action) return false
        if (channelUrl != other.channelUrl) return false
        if (messageId != other.messageId) return false
        return true
    }

    /**
     * Uses the same three fields as equals so that equal objects hash alike, e.g. ((31 *
     * action.hashCode()) + channelUrl.hashCode()) * 31 + messageId.hashCode().
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + channelUrl.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationStat(" +
            "action=$action, " +
            "templateKey=$templateKey, " +
            "channelUrl=$channelUrl, " +
            "tags=$tags, " +
            "messageId=$messageId, " +
            "source=$source, " +
            "messageTs=$messageTs, " +
            "topic=$topic, " +
            "notificationEventDeadline=$notificationEventDeadline" +
            ")"
    }
}
