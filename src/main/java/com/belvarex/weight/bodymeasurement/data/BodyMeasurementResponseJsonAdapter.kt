/*
 * Converts BodyMeasurementResponse to and from a JSON object with four required keys, all handled
 * by one shared BodyMeasurement adapter. fromJson stores each key in a nullable local as it
 * appears and skips unknown keys. An explicit JSON null fails at once, but a missing key fails
 * only after the whole object has been consumed. toJson writes all four keys in a fixed order.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BodyMeasurementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyMeasurementResponse>() {
    /**
     * The indices 0 to 3 in fromJson follow this order, so the list and the when branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bodyFat", "bodyWater",
            "boneMass", "muscleMass")

    /**
     * One adapter serves all four fields because they share the same type.
     */
    private val bodyMeasurementAdapter: JsonAdapter<BodyMeasurement> =
            moshi.adapter(BodyMeasurement::class.java, emptySet(), "bodyFat")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BodyMeasurementResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BodyMeasurementResponse {
        var bodyFat: BodyMeasurement? = null
        var bodyWater: BodyMeasurement? = null
        var boneMass: BodyMeasurement? = null
        var muscleMass: BodyMeasurement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    bodyFat = bodyMeasurementAdapter.fromJson(reader)
                    // A JSON null for a required field is rejected immediately, naming the field
                    // and the reader's path.
                    if (bodyFat == null) {
                        throw Util.unexpectedNull("bodyFat", "bodyFat", reader)
                    }
                }
                1 -> {
                    bodyWater = bodyMeasurementAdapter.fromJson(reader)
                    if (bodyWater == null) {
                        throw Util.unexpectedNull("bodyWater", "bodyWater", reader)
                    }
                }
                2 -> {
                    boneMass = bodyMeasurementAdapter.fromJson(reader)
                    if (boneMass == null) {
                        throw Util.unexpectedNull("boneMass", "boneMass", reader)
                    }
                }
                3 -> {
                    muscleMass = bodyMeasurementAdapter.fromJson(reader)
                    if (muscleMass == null) {
                        throw Util.unexpectedNull("muscleMass", "muscleMass", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first absent field in argument order is reported: if bodyWater and muscleMass
        // are both missing, the error names bodyWater.
        var result = BodyMeasurementResponse(
            bodyFat = bodyFat ?: throw Util.missingProperty("bodyFat", "bodyFat", reader),
            bodyWater = bodyWater ?: throw Util.missingProperty("bodyWater", "bodyWater", reader),
            boneMass = boneMass ?: throw Util.missingProperty("boneMass", "boneMass", reader),
            muscleMass = muscleMass ?: throw Util.missingProperty("muscleMass", "muscleMass", reader)
        )
        return result
    }

    /**
     * No field checks are needed here because the non-null property types already rule out nulls.
     */
    override fun toJson(writer: JsonWriter, value_: BodyMeasurementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bodyFat")
        bodyMeasurementAdapter.toJson(writer, value_.bodyFat)
        writer.name("bodyWater")
        bodyMeasurementAdapter.toJson(writer, value_.bodyWater)
        writer.name("boneMass")
        bodyMeasurementAdapter.toJson(writer, value_.boneMass)
        writer.name("muscleMass")
        bodyMeasurementAdapter.toJson(writer, value_.muscleMass)
        writer.endObject()
    }
}
