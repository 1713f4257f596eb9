/*
 * Converts between JSON objects and NotificationResponse values with Moshi, using one delegate
 * adapter for the notification list and one for the nullable summary. fromJson reads the two known
 * keys, skips any others and tracks in a bit mask whether "notifications" appeared. If it did, the
 * public constructor is called directly; otherwise a cached reflective constructor receives the
 * mask so the empty-list default applies. toJson writes both keys.
 */
package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notifications", "summary")
    private val listOfNotificationAdapter: JsonAdapter<List<Notification>> =
        moshi.adapter<List<Notification>>(
            Types.newParameterizedType(List::class.java, Notification::class.java),
            emptySet(),
            "notifications"
        )
    private val nullableSummaryAdapter: JsonAdapter<Summary?> = moshi.adapter<Summary?>(
        Summary::class.java,
        emptySet(),
        "summary"
    )

    @Volatile
    private var constructorRef: Constructor<NotificationResponse>? = null

    /**
     * Capacity 42 is the length of "GeneratedJsonAdapter(NotificationResponse)": 21 + 20 + 1
     * characters.
     */
    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("NotificationResponse")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): NotificationResponse {
        var notifications: List<Notification>? = null
        var summary: Summary? = null
        // Bit 0x1 tracks notifications; summary has no default, so it needs no bit and is simply
        // null when absent.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    notifications = listOfNotificationAdapter.fromJson(reader)
                    // An explicit JSON null for notifications is an error, not a request for the
                    // default; only a missing key yields the empty list.
                    if (notifications == null) {
                        throw Util.unexpectedNull(
                            "notifications",
                            "notifications", reader
                        )
                    }
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    summary = nullableSummaryAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -0x2 is -1 with bit 0x1 cleared, meaning notifications was read, so the !! below cannot
        // fail.
        if (localMask == -0x2) {
            return NotificationResponse(
                notifications!!,
                summary
            )
        }
        // The parameters are the two members, then the int mask, then the marker; the lookup runs
        // once and is then cached in constructorRef.
        val localConstructor: Constructor<NotificationResponse> = this.constructorRef
            ?: NotificationResponse::class.java.getDeclaredConstructor(
                List::class.java, Summary::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // With bit 0x1 still set, the null notifications argument is replaced by emptyList(); the
        // trailing null fills the marker.
        val result: NotificationResponse = localConstructor.newInstance(
            notifications, summary, localMask,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
        // Throws on a null response; callers that may pass null need nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("notifications")
        listOfNotificationAdapter.toJson(writer, value.notifications)
        writer.name("summary")
        nullableSummaryAdapter.toJson(writer, value.summary)
        writer.endObject()
    }
}
