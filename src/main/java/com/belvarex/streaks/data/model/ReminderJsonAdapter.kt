/*
 * Converts Reminder to and from a JSON object with the keys missingDates and sydalioKey, handing
 * each value to an adapter Moshi builds for a nullable string list or a nullable string. Reading
 * keeps the last value seen for each key and skips unknown keys; writing emits both keys in a
 * fixed order.
 */
package com.belvarex.streaks.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// Written in the form Moshi's code generator gives it: the adapter that Reminder's
// @JsonClass(generateAdapter = true) names (StreakCheckResponseJsonAdapter asks Moshi for it).
class ReminderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reminder>() {
    /**
     * The order of names here fixes what selectName returns: 0 for missingDates, 1 for sydalioKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("missingDates", "sydalioKey")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "missingDates")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sydalioKey")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Reminder").append(')') }

    override fun fromJson(reader: JsonReader): Reminder {
        // Both properties default to null, so an absent key and a JSON null read alike.
        var missingDates: List<String>? = null
        var sydalioKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options; skipping both that name and its value
            // keeps the reader aligned.
            when (reader.selectName(options)) {
                0 -> missingDates = nullableListOfStringAdapter.fromJson(reader)
                1 -> sydalioKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its property null, so {} reads as Reminder(null, null).
        return Reminder(missingDates, sydalioKey)
    }

    override fun toJson(writer: JsonWriter, value_: Reminder?) {
        if (value_ == null) {
            // A null Reminder is refused here; nullSafe wraps this adapter to write JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("missingDates")
        nullableListOfStringAdapter.toJson(writer, value_.missingDates)
        writer.name("sydalioKey")
        nullableStringAdapter.toJson(writer, value_.sydalioKey)
        writer.endObject()
    }
}
