/*
 * Converts UserWinsResponse to and from a JSON object. fromJson walks the keys in any order,
 * routes each through a prebuilt options table to a shared string, int or list delegate, and
 * throws JsonDataException if any of the six values is null or missing. toJson writes all six keys
 * in a fixed order. The delegates are fetched from Moshi once, at construction. The string adapter
 * serves all three text fields, and the int adapter serves both counts.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserWinsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWinsResponse>() {
    /**
     * The positions here are the indices matched in fromJson's when, from uuid at 0 to credits at
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "startDate", "endDate",
            "total", "available", "credits")

    /**
     * This is shared by uuid, startDate and endDate, even though the lookup passes only "uuid" as
     * the field name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * This is shared by total and available.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "total")

    private val listOfCreditResponseAdapter: JsonAdapter<List<CreditResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CreditResponse::class.java),
                    emptySet(), "credits")

    override fun fromJson(reader: JsonReader): UserWinsResponse {
        var uuid: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var total: Int? = null
        var available: Int? = null
        // Each local stays null until its key is read, which lets the final checks tell a missing
        // key from a present one.
        var credits: List<CreditResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, so extra fields are skipped instead
            // of failing the parse.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'uuid' was null at ${reader.path}")
                1 -> startDate = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'startDate' was null at ${reader.path}")
                2 -> endDate = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'endDate' was null at ${reader.path}")
                3 -> total = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'total' was null at ${reader.path}")
                4 -> available = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'available' was null at ${reader.path}")
                // Unlike rewards in TotalRewardsResponse, credits must be non-null, although an
                // empty array still parses to an empty list.
                5 -> credits = listOfCreditResponseAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'credits' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required checks run only after the whole object is read, and the first missing key
        // in argument order raises the error: with startDate and total both absent, the message
        // names startDate.
        reader.endObject()
        return UserWinsResponse(
                uuid = uuid ?: throw
                        JsonDataException("Required property 'uuid' missing at ${reader.path}"),
                startDate = startDate ?: throw
                        JsonDataException("Required property 'startDate' missing at ${reader.path}"),
                endDate = endDate ?: throw
                        JsonDataException("Required property 'endDate' missing at ${reader.path}"),
                total = total ?: throw
                        JsonDataException("Required property 'total' missing at ${reader.path}"),
                available = available ?: throw
                        JsonDataException("Required property 'available' missing at ${reader.path}"),
                credits = credits ?: throw
                        JsonDataException("Required property 'credits' missing at ${reader.path}")
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserWinsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("available")
        intAdapter.toJson(writer, value.available)
        writer.name("credits")
        // credits is never null, so this always writes an array, which may be empty.
        listOfCreditResponseAdapter.toJson(writer, value.credits)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserWinsResponse)"
}
