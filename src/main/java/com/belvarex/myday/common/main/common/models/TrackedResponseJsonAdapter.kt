/*
 * Reads and writes TrackedResponse as a JSON object with the keys streak and credit, passing each
 * value to the Moshi adapter for its type. Reading matches keys by their position in a prepared
 * options list. Writing names both keys in a fixed order.
 */
package com.belvarex.myday.common.main.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belvarex.rewards.common.service.model.Credit
import com.belvarex.rewards.common.service.model.Streak

class TrackedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedResponse>() {
    /**
     * Index 0 is streak and 1 is credit; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streak", "credit")

    /**
     * Each adapter is looked up once, at construction, and reused for every read and write.
     */
    private val nullableStreakAdapter: JsonAdapter<Streak> =
        moshi.adapter(Streak::class.java, emptySet(), "streak")
    private val nullableCreditAdapter: JsonAdapter<Credit> =
        moshi.adapter(Credit::class.java, emptySet(), "credit")

    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(").append("TrackedResponse").append(')')
            .toString()

    /**
     * Each field starts at null, so a key missing from the object leaves that property null; a key
     * repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TrackedResponse {
        reader.beginObject()

        var streak: Streak? = null
        var credit: Credit? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streak = nullableStreakAdapter.fromJson(reader)
                1 -> credit = nullableCreditAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key such as "id" is skipped along with its whole value,
                    // nested objects included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, which works only once the loop has read every member.
        reader.endObject()
        return TrackedResponse(
            streak = streak,
            credit = credit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackedResponse?) {
        // A null TrackedResponse is refused rather than written; a null-tolerant adapter comes
        // from nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("streak")
        nullableStreakAdapter.toJson(writer, value_.streak)
        writer.name("credit")
        nullableCreditAdapter.toJson(writer, value_.credit)
        writer.endObject()
    }
}
