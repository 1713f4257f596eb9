/*
 * Converts HealthConnectSleep to and from a JSON object using Moshi. fromJson reads the keys one
 * at a time and looks up each key's position in options. It sends each value to the string
 * delegate or the nullable-long delegate, and it skips keys that are not in options along with
 * their values, so extra fields are allowed. The four string fields must be present and non-null
 * or a JsonDataException is thrown, while minutes may be absent or null. toJson writes the five
 * keys in declaration order.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class HealthConnectSleepJsonAdapter(moshi: Moshi) : JsonAdapter<HealthConnectSleep>() {
    /**
     * The positions here must match the when branches in fromJson, from source at 0 through
     * minutes at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "source", "eventUUID", "startDate", "endDate", "minutes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "source")

    /**
     * The boxed Long class gives a delegate that accepts JSON null, so a null minutes value reads
     * as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "minutes")

    public override fun toString(): String = "GeneratedJsonAdapter(HealthConnectSleep)"

    public override fun fromJson(reader: JsonReader): HealthConnectSleep {
        var source: String? = null
        var eventUUID: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var minutes: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    source = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while a key that never appears is
                    // caught later, when the object is built.
                    if (source == null) throw Util.unexpectedNull("source", "source", reader)
                }
                1 -> {
                    eventUUID = stringAdapter.fromJson(reader)
                    if (eventUUID == null) throw Util.unexpectedNull("eventUUID", "eventUUID", reader)
                }
                2 -> {
                    startDate = stringAdapter.fromJson(reader)
                    if (startDate == null) throw Util.unexpectedNull("startDate", "startDate", reader)
                }
                3 -> {
                    endDate = stringAdapter.fromJson(reader)
                    if (endDate == null) throw Util.unexpectedNull("endDate", "endDate", reader)
                }
                // There is no null check here, so both an explicit null and an absent key leave
                // minutes null.
                4 -> minutes = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HealthConnectSleep(
            source = source ?: throw Util.missingProperty("source", "source", reader),
            eventUUID = eventUUID ?: throw Util.missingProperty("eventUUID", "eventUUID", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            minutes = minutes
        )
    }

    public override fun toJson(writer: JsonWriter, value_: HealthConnectSleep?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("eventUUID")
        stringAdapter.toJson(writer, value_.eventUUID)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        // minutes is passed even when it is null, and whether the key then appears depends on the
        // writer's serializeNulls setting.
        writer.name("minutes")
        nullableLongAdapter.toJson(writer, value_.minutes)
        writer.endObject()
    }
}
