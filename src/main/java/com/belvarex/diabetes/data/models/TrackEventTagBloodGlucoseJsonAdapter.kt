/*
 * Converts between TrackEventTagBloodGlucose and a JSON object whose single key "trackTags" holds
 * a list of strings. Reading skips unknown keys and rejects both a null list and a missing key
 * with JsonDataException. Writing emits the list under the same key.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackEventTagBloodGlucoseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackEventTagBloodGlucose>() {
    private val options = JsonReader.Options.of("trackTags")
    private val listOfStringAdapter: JsonAdapter<List<String>>

    init {
        val setOfTypes = emptySet<Annotation>()
        listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), setOfTypes, "trackTags")
    }

    override fun fromJson(reader: JsonReader): TrackEventTagBloodGlucose {
        var trackTags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is refused here, separately from the missing-key check
                // that runs after the loop.
                0 -> {
                    // trackTags
                    trackTags = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trackTags", "trackTags",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with trackTags null means the key never appeared, since a null value would
        // already have thrown.
        return TrackEventTagBloodGlucose(
                trackTags = trackTags ?: throw Util.missingProperty("trackTags", "trackTags",
                        reader)
        )
    }

    /**
     * A null value throws; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TrackEventTagBloodGlucose?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackTags")
        listOfStringAdapter.toJson(writer, value_.trackTags)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length of "GeneratedJsonAdapter(TrackEventTagBloodGlucose)".
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("TrackEventTagBloodGlucose")
            append(')')
        }
    }
}
