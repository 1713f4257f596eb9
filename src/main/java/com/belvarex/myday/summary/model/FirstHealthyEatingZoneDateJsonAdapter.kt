/*
 * Parses and writes FirstHealthyEatingZoneDate JSON by hand. The options table maps key names to
 * indexes, and fromJson routes each value through a plain or a nullable String adapter. A missing
 * or null required date raises an error, while the second date may be absent.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FirstHealthyEatingZoneDateJsonAdapter(moshi: Moshi) :
    JsonAdapter<FirstHealthyEatingZoneDate>() {
    /**
     * The order here fixes the indexes that the when branches in fromJson test: 0 for the first
     * key and 1 for the second.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("firstHealthyEatingDate",
                                  "firstHealthyEatingDate2020")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "firstHealthyEatingDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firstHealthyEatingDate2020")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FirstHealthyEatingZoneDate").append(')')
    }

    @Suppress("UNREACHABLE_CODE")
    override fun fromJson(reader: JsonReader): FirstHealthyEatingZoneDate {
        // Both fields start as null so that after the loop a key that never appeared can be told
        // apart.
        var firstHealthyEatingDate: String? = null
        var firstHealthyEatingDate2020: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the required date fails here with unexpectedNull,
                // while a key that is absent fails later with missingProperty.
                0 -> firstHealthyEatingDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstHealthyEatingDate",
                    "firstHealthyEatingDate",
                    reader)
                // Null or absent is allowed here, and the constructor's default also yields null.
                1 -> firstHealthyEatingDate2020 = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Unknown keys are skipped with their values, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"firstHealthyEatingDate2020":"x"} reaches this point with the first date
        // still null and throws.
        return FirstHealthyEatingZoneDate(
                firstHealthyEatingDate = firstHealthyEatingDate ?: throw Util.missingProperty(
                    "firstHealthyEatingDate",
                    "firstHealthyEatingDate",
                    reader),
                firstHealthyEatingDate2020 = firstHealthyEatingDate2020
        )
    }

    @Suppress("UNREACHABLE_CODE")
    override fun toJson(writer: JsonWriter, value: FirstHealthyEatingZoneDate?) {
        // A null value is refused unless the adapter is wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstHealthyEatingDate")
        stringAdapter.toJson(writer, value.firstHealthyEatingDate)
        // The second date goes through the nullable adapter, so a null value here does not throw.
        writer.name("firstHealthyEatingDate2020")
        nullableStringAdapter.toJson(writer, value.firstHealthyEatingDate2020)
        writer.endObject()
    }
}
