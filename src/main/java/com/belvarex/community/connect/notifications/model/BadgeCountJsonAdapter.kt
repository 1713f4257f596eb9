/*
 * Reads and writes the badge count object by hand. fromJson scans the keys, keeps only
 * unread_notifications and skips the rest, while toJson writes that one field back. Both go
 * through a primitive Int adapter taken from the Moshi instance passed in.
 */
package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi's adapter of [BadgeCount] (its @JsonClass names it): the badge count service's answer
 * (NotificationService.getBadgeCount); a missing count reads as 0.
 */
class BadgeCountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BadgeCount>() {
    /**
     * selectName checks against this list: 0 means unread_notifications, and -1 means any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unread_notifications")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "unreadNotifications")

    override fun fromJson(reader: JsonReader): BadgeCount {
        var unreadNotifications = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of falling back to 0. An absent key keeps
                // the 0 default, and a repeated key keeps the last value read.
                0 -> unreadNotifications = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unreadNotifications", "unread_notifications", reader)
                -1 -> {
                    // Consumes both the unknown key and its value, nested objects included, so the
                    // loop stays lined up on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BadgeCount(unreadNotifications = unreadNotifications)
    }

    override fun toJson(writer: JsonWriter, value_: BadgeCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unread_notifications")
        intAdapter.toJson(writer, value_.unreadNotifications)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BadgeCount)"
}
