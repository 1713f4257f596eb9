/*
 * Moshi adapter for CreditResponse, where all three fields are required and non-null. fromJson
 * reads the object once, storing each known key through its delegate adapter and skipping any
 * other keys, and then builds the instance only if every field was seen. toJson writes type,
 * earned and date in that order.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditResponse>() {

    /**
     * The indices 0, 1 and 2 returned by selectName map to type, earned and date in the when
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "earned", "date")

    private val engagementTypeAdapter: JsonAdapter<EngagementType> =
            moshi.adapter<EngagementType>(EngagementType::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "earned")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "date")

    override fun fromJson(reader: JsonReader): CreditResponse {
        var type: EngagementType? = null
        var earned: Int? = null
        var date: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are two kinds of failure: an explicit null throws here with the path of
                // that value, while a key absent from the object throws after endObject as a
                // missing property.
                0 -> type = engagementTypeAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'type' was null at ${reader.path}")
                1 -> earned = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'earned' was null at ${reader.path}")
                2 -> date = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'date' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"earned":5,"date":"x"} fails on the type check, so a partly filled
        // CreditResponse is never returned.
        var result = CreditResponse(
            type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
            earned = earned ?: throw JsonDataException("Required property 'earned' missing at ${reader.path}"),
            date = date ?: throw JsonDataException("Required property 'date' missing at ${reader.path}")
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CreditResponse?) {
        // A null value is refused rather than written out as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("type")
        engagementTypeAdapter.toJson(writer, value_.type)
        writer.name("earned")
        intAdapter.toJson(writer, value_.earned)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreditResponse)"
    }
}
