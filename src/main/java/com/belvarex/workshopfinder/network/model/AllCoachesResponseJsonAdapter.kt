/*
 * Reads and writes AllCoachesResponse as a JSON object with a single required coachesResponse
 * array. fromJson skips any other key and fails if the array is absent or null. The list's
 * elements are decoded and encoded by the adapter Moshi supplies for the parameterized
 * List<CoachResponse> type.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllCoachesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllCoachesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coachesResponse")
    /**
     * The type is built with Types.newParameterizedType because a Class alone cannot carry List's
     * type argument. MutableList::class.java resolves to java.util.List.
     */
    private val listOfCoachResponseAdapter: JsonAdapter<List<CoachResponse>> =
        moshi.adapter<List<CoachResponse>>(
            Types.newParameterizedType(
                MutableList::class.java, CoachResponse::class.java
            ), emptySet(), "coachesResponse"
        )

    override fun fromJson(reader: JsonReader): AllCoachesResponse {
        var coachesResponse: List<CoachResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coachesResponse = listOfCoachResponseAdapter.fromJson(reader)
                    // An explicit null raises unexpectedNull here, while an absent key is caught
                    // after the loop by missingProperty. An empty array passes both checks and
                    // yields an empty list.
                    if (coachesResponse == null) {
                        throw Util.unexpectedNull(
                            "coachesResponse", "coachesResponse", reader
                        )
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
        if (coachesResponse == null) {
            throw Util.missingProperty(
                "coachesResponse", "coachesResponse", reader
            )
        }
        return AllCoachesResponse(coachesResponse = coachesResponse)
    }

    override fun toJson(writer: JsonWriter, value_: AllCoachesResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("coachesResponse")
        listOfCoachResponseAdapter.toJson(writer, value_.coachesResponse)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AllCoachesResponse)"
    }
}
