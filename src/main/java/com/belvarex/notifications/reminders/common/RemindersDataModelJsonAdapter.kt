/*
 * Converts a RemindersDataModel to and from a JSON object with the string keys type, scheduleId
 * and time. Moshi supplies the String adapter when this adapter is built. fromJson matches each
 * key against the options, holds the values in local nullable variables, and builds the model only
 * after the whole object has been read. toJson always writes the three keys in a fixed order.
 */
package com.belvarex.notifications.reminders.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemindersDataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RemindersDataModel>() {

    /**
     * The key order here sets the index that selectName returns: 0 for type, 1 for scheduleId and
     * 2 for time, with -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "scheduleId", "time")

    /**
     * A single String adapter with no qualifier annotations reads and writes all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String {
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(")
            append("RemindersDataModel")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): RemindersDataModel {
        var type: String? = null
        var scheduleId: String? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one; an explicit JSON
            // null throws at once instead of being treated as a missing key.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    scheduleId = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("scheduleId", "scheduleId", reader)
                }
                2 -> {
                    time = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("time", "time", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing key only fails after the closing brace has been read; for example
        // {"type":"a","time":"b"} throws missingProperty for scheduleId.
        reader.endObject()
        return RemindersDataModel(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleId", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemindersDataModel?) {
        // A null model throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() is what allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in constructor order, so the output has exactly these three keys.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("scheduleId")
        stringAdapter.toJson(writer, value_.scheduleId)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
