/*
 * Converts between JSON objects and Meeting values using Moshi. The constructor looks up one
 * delegate adapter per value type, and fromJson and toJson reuse it for every field of that type.
 * fromJson matches each key against the options table by index and holds the values in local
 * nullable variables. It builds the Meeting only after the closing brace has been read. Every
 * field except meetingStatusCode and meetingStatusName must be present and non-null, and toJson
 * writes all eighteen keys in a fixed order.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeetingJsonAdapter(moshi: Moshi) : JsonAdapter<Meeting>() {
    /**
     * The position of a name in this list is the index that selectName returns and that the when
     * branches in fromJson match on. Adding, removing or reordering a name means renumbering those
     * branches as well; for example, "meetingStatusCode" is index 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "duration", "endDate", "id", "instances", "locationId", "meetingDay", "meetingEndTime",
            "meetingLeader", "meetingStatusCode", "meetingStatusName", "meetingTime", "meetingType",
            "startDate", "startTimeEpoch", "startTimeUtcEpoch", "utcOffset", "utcTime", "workshopTime"
        )

    /**
     * A primitive long adapter shared by duration, locationId, startTimeEpoch and
     * startTimeUtcEpoch.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "duration"
    )

    /**
     * Shared by all eight required String fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "endDate"
    )

    /**
     * MutableList::class.java is java.util.List, so this resolves Moshi's collection adapter for
     * List<Instance>, which reads and writes each element with Moshi's adapter for Instance.
     */
    private val listOfInstanceAdapter: JsonAdapter<List<Instance>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Instance::class.java
        ), emptySet(), "instances"
    )

    private val meetingDayAdapter: JsonAdapter<MeetingDay> = moshi.adapter(
        MeetingDay::class.java, emptySet(),
        "meetingDay"
    )

    private val meetingLeaderAdapter: JsonAdapter<MeetingLeader> = moshi.adapter(
        MeetingLeader::class.java, emptySet(),
        "meetingLeader"
    )

    /**
     * The same lookup as stringAdapter, but typed String? so that the two status fields can hold
     * null without the unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "meetingStatusCode"
    )

    private val meetingTypeAdapter: JsonAdapter<MeetingType> = moshi.adapter(
        MeetingType::class.java, emptySet(),
        "meetingType"
    )

    /**
     * 29 is the exact length of the result: 21 characters of prefix, 7 for "Meeting" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Meeting").append(')')
    }

    /**
     * Throws if the next token is not an object. A key that appears twice keeps its last value,
     * because each branch overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): Meeting {
        reader.beginObject()
        // null here means "not seen yet". The constructor call at the end turns a required
        // property that is still null into a missing-property error.
        var duration: Long? = null
        var endDate: String? = null
        var id: String? = null
        var instances: List<Instance>? = null
        var locationId: Long? = null
        var meetingDay: MeetingDay? = null
        var meetingEndTime: String? = null
        var meetingLeader: MeetingLeader? = null
        var meetingStatusCode: String? = null
        var meetingStatusName: String? = null
        var meetingTime: String? = null
        var meetingType: MeetingType? = null
        var startDate: String? = null
        var startTimeEpoch: Long? = null
        var startTimeUtcEpoch: Long? = null
        var utcOffset: String? = null
        var utcTime: String? = null
        var workshopTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the delegate is rejected at once through Util.unexpectedNull, which
                // names the field, so an explicit null is reported differently from an absent key.
                0 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration", "duration",
                    reader
                )

                1 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate", "endDate",
                    reader
                )

                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                3 -> instances = listOfInstanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "instances", "instances",
                    reader
                )

                4 -> locationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationId", "locationId",
                    reader
                )

                5 -> meetingDay = meetingDayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meetingDay", "meetingDay",
                    reader
                )

                6 -> meetingEndTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meetingEndTime", "meetingEndTime",
                    reader
                )

                7 -> meetingLeader = meetingLeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meetingLeader", "meetingLeader",
                    reader
                )

                // The status fields have no null check, so a JSON null and an absent key both
                // leave them null in the result.
                8 -> meetingStatusCode = nullableStringAdapter.fromJson(reader)
                9 -> meetingStatusName = nullableStringAdapter.fromJson(reader)
                10 -> meetingTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meetingTime", "meetingTime",
                    reader
                )

                11 -> meetingType = meetingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meetingType", "meetingType",
                    reader
                )

                12 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate", "startDate",
                    reader
                )

                13 -> startTimeEpoch = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTimeEpoch", "startTimeEpoch",
                    reader
                )

                14 -> startTimeUtcEpoch = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTimeUtcEpoch", "startTimeUtcEpoch",
                    reader
                )

                15 -> utcOffset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "utcOffset", "utcOffset",
                    reader
                )

                16 -> utcTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "utcTime", "utcTime",
                    reader
                )

                17 -> workshopTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "workshopTime", "workshopTime",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key, so
                    // extra keys are ignored and the parse goes on.
                    reader.skipValue()
                }
            }
        }
        // The required-field checks below run only after the whole object has been consumed.
        reader.endObject()
        // Any required property still null here never appeared in the JSON, and
        // Util.missingProperty supplies the exception; for example, an object with every key
        // except utcTime fails at the utcTime argument.
        return Meeting(
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            instances = instances ?: throw Util.missingProperty("instances", "instances", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "locationId",
                    reader),
            meetingDay = meetingDay ?: throw Util.missingProperty("meetingDay", "meetingDay",
                    reader),
            meetingEndTime = meetingEndTime ?: throw Util.missingProperty("meetingEndTime",
                    "meetingEndTime", reader),
            meetingLeader = meetingLeader ?: throw Util.missingProperty("meetingLeader",
                    "meetingLeader", reader),
            meetingStatusCode = meetingStatusCode,
            meetingStatusName = meetingStatusName,
            meetingTime = meetingTime ?: throw Util.missingProperty("meetingTime", "meetingTime",
                    reader),
            meetingType = meetingType ?: throw Util.missingProperty("meetingType", "meetingType",
                    reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            startTimeEpoch = startTimeEpoch ?: throw Util.missingProperty("startTimeEpoch",
                    "startTimeEpoch", reader),
            startTimeUtcEpoch = startTimeUtcEpoch ?: throw Util.missingProperty("startTimeUtcEpoch",
                    "startTimeUtcEpoch", reader),
            utcOffset = utcOffset ?: throw Util.missingProperty("utcOffset", "utcOffset", reader),
            utcTime = utcTime ?: throw Util.missingProperty("utcTime", "utcTime", reader),
            workshopTime = workshopTime ?: throw Util.missingProperty("workshopTime",
                    "workshopTime", reader)
        )
    }

    /**
     * A null value is rejected, as the message says, so callers that need null support must wrap
     * the adapter with nullSafe(). Keys are written in the same order as the options table, and
     * the null status values are passed on to nullableStringAdapter.
     */
    override fun toJson(writer: JsonWriter, value: Meeting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("instances")
        listOfInstanceAdapter.toJson(writer, value.instances)
        writer.name("locationId")
        longAdapter.toJson(writer, value.locationId)
        writer.name("meetingDay")
        meetingDayAdapter.toJson(writer, value.meetingDay)
        writer.name("meetingEndTime")
        stringAdapter.toJson(writer, value.meetingEndTime)
        writer.name("meetingLeader")
        meetingLeaderAdapter.toJson(writer, value.meetingLeader)
        writer.name("meetingStatusCode")
        nullableStringAdapter.toJson(writer, value.meetingStatusCode)
        writer.name("meetingStatusName")
        nullableStringAdapter.toJson(writer, value.meetingStatusName)
        writer.name("meetingTime")
        stringAdapter.toJson(writer, value.meetingTime)
        writer.name("meetingType")
        meetingTypeAdapter.toJson(writer, value.meetingType)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("startTimeEpoch")
        longAdapter.toJson(writer, value.startTimeEpoch)
        writer.name("startTimeUtcEpoch")
        longAdapter.toJson(writer, value.startTimeUtcEpoch)
        writer.name("utcOffset")
        stringAdapter.toJson(writer, value.utcOffset)
        writer.name("utcTime")
        stringAdapter.toJson(writer, value.utcTime)
        writer.name("workshopTime")
        stringAdapter.toJson(writer, value.workshopTime)
        writer.endObject()
    }
}
