/*
 * Converts TrackedBloodGlucose values to and from JSON objects that have five required keys. Each
 * field goes through a child adapter that is taken from the Moshi instance once, at construction,
 * and reused on every call. fromJson reads the keys in any order into nullable locals. It then
 * checks that all five are present before it builds the model. toJson writes the fields back in a
 * fixed order.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.BgUnits

class TrackedBloodGlucoseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedBloodGlucose>() {
    /**
     * The order of this list matters: selectName returns a position in it, from 0 for
     * bloodGlucoseValue to 4 for trackTags, and the when branches in fromJson depend on those
     * numbers.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("bloodGlucoseValue", "units", "trackDate", "trackTime",
            "trackTags")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "bloodGlucoseValue")

    private val bgUnitsAdapter: JsonAdapter<BgUnits> = moshi.adapter(BgUnits::class.java,
            emptySet(), "units")

    /**
     * The same adapter reads and writes both trackDate and trackTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "trackDate")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "trackTags")

    override fun toString(): String = "GeneratedJsonAdapter(" + "TrackedBloodGlucose" + ")"

    override fun fromJson(reader: JsonReader): TrackedBloodGlucose {
        var bloodGlucoseValue: Float? = null
        var units: BgUnits? = null
        var trackDate: String? = null
        var trackTime: String? = null
        var trackTags: List<String>? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one; for example, two "units"
        // entries leave the second value in place.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bloodGlucoseValue = floatAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here with Moshi's
                    // unexpected-null error, so the value never reaches the non-null model field.
                    if (bloodGlucoseValue == null) {
                        throw Util.unexpectedNull("bloodGlucoseValue", "bloodGlucoseValue", reader)
                    }
                }
                1 -> {
                    units = bgUnitsAdapter.fromJson(reader)
                    if (units == null) {
                        throw Util.unexpectedNull("units", "units", reader)
                    }
                }
                2 -> {
                    trackDate = stringAdapter.fromJson(reader)
                    if (trackDate == null) {
                        throw Util.unexpectedNull("trackDate", "trackDate", reader)
                    }
                }
                3 -> {
                    trackTime = stringAdapter.fromJson(reader)
                    if (trackTime == null) {
                        throw Util.unexpectedNull("trackTime", "trackTime", reader)
                    }
                }
                4 -> {
                    // trackTags must be a JSON array of strings; an empty array is accepted and
                    // gives an empty list.
                    trackTags = listOfStringAdapter.fromJson(reader)
                    if (trackTags == null) {
                        throw Util.unexpectedNull("trackTags", "trackTags", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are found only after the object closes, and the first one missing in this
        // order is reported; an object holding only units and trackTags therefore fails on
        // bloodGlucoseValue.
        if (bloodGlucoseValue == null) {
            throw Util.missingProperty("bloodGlucoseValue", "bloodGlucoseValue", reader)
        }
        if (units == null) {
            throw Util.missingProperty("units", "units", reader)
        }
        if (trackDate == null) {
            throw Util.missingProperty("trackDate", "trackDate", reader)
        }
        if (trackTime == null) {
            throw Util.missingProperty("trackTime", "trackTime", reader)
        }
        if (trackTags == null) {
            throw Util.missingProperty("trackTags", "trackTags", reader)
        }
        return TrackedBloodGlucose(
        bloodGlucoseValue = bloodGlucoseValue,
        units = units,
        trackDate = trackDate,
        trackTime = trackTime,
        trackTags = trackTags
        )
    }

    /**
     * Keys are written in this order no matter what order they were read in, and a null argument
     * throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TrackedBloodGlucose?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bloodGlucoseValue")
        floatAdapter.toJson(writer, value_.bloodGlucoseValue)
        writer.name("units")
        bgUnitsAdapter.toJson(writer, value_.units)
        writer.name("trackDate")
        stringAdapter.toJson(writer, value_.trackDate)
        writer.name("trackTime")
        stringAdapter.toJson(writer, value_.trackTime)
        writer.name("trackTags")
        listOfStringAdapter.toJson(writer, value_.trackTags)
        writer.endObject()
    }
}
