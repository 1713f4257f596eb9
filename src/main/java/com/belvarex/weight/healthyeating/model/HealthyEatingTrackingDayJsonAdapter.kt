/*
 * Converts HealthyEatingTrackingDay to and from a JSON object with six keys, using one Moshi
 * adapter per field type. When reading, each value goes into a nullable local, and the object is
 * built only after the whole JSON object has been read. That is where missing required keys are
 * detected. contentDescription is the only key that may be null or absent. Writing always emits
 * all six keys in declaration order.
 */
package com.belvarex.weight.healthyeating.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HealthyEatingTrackingDayJsonAdapter(moshi: Moshi) : JsonAdapter<HealthyEatingTrackingDay>() {

    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * without also reordering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "date", "dptMin", "dptMax", "pointsUsed", "inHealthyEatingZone", "contentDescription")

    /**
     * Non-null adapter for date; a JSON null in that key is turned into an exception in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "date")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "dptMin")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
                    "inHealthyEatingZone")

    /**
     * Separate nullable adapter, so contentDescription accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "contentDescription")

    override fun toString(): String {
        return StringBuilder(46)
                .append("GeneratedJsonAdapter(").append("HealthyEatingTrackingDay").append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): HealthyEatingTrackingDay {
        var date: String? = null
        var dptMin: Int? = null
        var dptMax: Int? = null
        var pointsUsed: Int? = null
        var inHealthyEatingZone: Boolean? = null
        var contentDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null fails here with unexpectedNull. If a key
                    // repeats, the last value wins.
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                            reader)
                }
                1 -> {
                    dptMin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dptMin", "dptMin", reader)
                }
                2 -> {
                    dptMax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dptMax", "dptMax", reader)
                }
                3 -> {
                    pointsUsed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pointsUsed", "pointsUsed", reader)
                }
                4 -> {
                    inHealthyEatingZone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "inHealthyEatingZone", "inHealthyEatingZone", reader)
                }
                5 -> contentDescription = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that never appeared fails here with missingProperty. An absent
        // contentDescription simply stays null.
        return HealthyEatingTrackingDay(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                dptMin = dptMin ?: throw Util.missingProperty("dptMin", "dptMin", reader),
                dptMax = dptMax ?: throw Util.missingProperty("dptMax", "dptMax", reader),
                pointsUsed = pointsUsed ?: throw Util.missingProperty("pointsUsed", "pointsUsed",
                        reader),
                inHealthyEatingZone = inHealthyEatingZone ?: throw Util.missingProperty(
                        "inHealthyEatingZone", "inHealthyEatingZone", reader),
                contentDescription = contentDescription)
    }

    override fun toJson(writer: JsonWriter, value_: HealthyEatingTrackingDay?) {
        // Only a non-null value can be written; a nullable value must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("dptMin")
        intAdapter.toJson(writer, value_.dptMin)
        writer.name("dptMax")
        intAdapter.toJson(writer, value_.dptMax)
        writer.name("pointsUsed")
        intAdapter.toJson(writer, value_.pointsUsed)
        writer.name("inHealthyEatingZone")
        booleanAdapter.toJson(writer, value_.inHealthyEatingZone)
        writer.name("contentDescription")
        // A null contentDescription is written as an explicit JSON null, not left out.
        nullableStringAdapter.toJson(writer, value_.contentDescription)
        writer.endObject()
    }
}
