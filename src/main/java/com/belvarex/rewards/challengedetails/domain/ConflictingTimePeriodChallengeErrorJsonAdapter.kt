/*
 * Reads and writes ConflictingTimePeriodChallengeError as a JSON object with two fields. fromJson
 * starts from the same defaults as the data class, overwrites them as names match the options
 * list, and skips unknown names. toJson always writes both fields. The message goes through a
 * qualified Int adapter obtained from Moshi, so any handling tied to StringResKey happens in that
 * adapter.
 */
package com.belvarex.rewards.challengedetails.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.moshifactories.converter.qualifier.StringResKey

internal class ConflictingTimePeriodChallengeErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConflictingTimePeriodChallengeError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorMessage",
            "optinRuleId")

    private val nullableIntAtStringResKeyAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, setOf(StringResKey()),
            "errorMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "optinRuleId")

    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("ConflictingTimePeriodChallengeError")
                    .append(')') }

    override fun fromJson(reader: JsonReader): ConflictingTimePeriodChallengeError {
        reader.beginObject()
        var errorMessage: Int? = 0
        var optinRuleId: String = ""
        while (reader.hasNext()) {
            // selectName returns the position in options: 0 for errorMessage, 1 for optinRuleId,
            // and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> errorMessage = nullableIntAtStringResKeyAdapter.fromJson(reader)
                // An explicit JSON null here throws instead of keeping the empty default, while an
                // absent key keeps it.
                1 -> optinRuleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optinRuleId", "optinRuleId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConflictingTimePeriodChallengeError(
                errorMessage = errorMessage,
                optinRuleId = optinRuleId
                )
    }

    override fun toJson(writer: JsonWriter, value: ConflictingTimePeriodChallengeError?) {
        // A null value is rejected, so callers that need nullable output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorMessage")
        nullableIntAtStringResKeyAdapter.toJson(writer, value.errorMessage)
        writer.name("optinRuleId")
        stringAdapter.toJson(writer, value.optinRuleId)
        writer.endObject()
    }
}
