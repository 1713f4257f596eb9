/*
 * Converts RedeemedRewardResponse to and from JSON with Moshi, passing values to adapters resolved
 * once in the constructor. fromJson walks the object once and stores each recognised key in a
 * nullable local. It then checks that dateRedeemed and reward were present and non-null before
 * building the result. dateUsed, digitalContent and digitalContentPin may stay null. toJson writes
 * all five keys in a fixed order and names the nested reward "reward", as in the JSON.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemedRewardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemedRewardResponse>() {
    /**
     * The position in this list is the index that selectName returns, and the 0 to 4 branches in
     * fromJson match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateUsed",
            "dateRedeemed",
            "reward",
            "digitalContent",
            "digitalContentPin")

    /**
     * Uses the boxed Long type because dateUsed may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dateUsed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "dateRedeemed")

    private val rewardResponseAdapter: JsonAdapter<RewardResponse> =
            moshi.adapter(RewardResponse::class.java, emptySet(), "rewardResponse")

    /**
     * Shared by digitalContent and digitalContentPin, since both are optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "digitalContent")

    override fun toString(): String = "GeneratedJsonAdapter(RedeemedRewardResponse)"

    override fun fromJson(reader: JsonReader): RedeemedRewardResponse {
        var dateUsed: Long? = null
        // Nullable here only to detect a missing key; the finished object requires a value.
        var dateRedeemed: Long? = null
        var rewardResponse: RewardResponse? = null
        var digitalContent: String? = null
        var digitalContentPin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateUsed = nullableLongAdapter.fromJson(reader)
                // Example: {"dateRedeemed": null} fails here, while a body that lacks the key
                // fails later at the required-property check.
                1 -> dateRedeemed = longAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'dateRedeemed' was null at ${reader.path}")
                2 -> rewardResponse = rewardResponseAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'rewardResponse' was null at " +
                                "${reader.path}")
                3 -> digitalContent = nullableStringAdapter.fromJson(reader)
                4 -> digitalContentPin = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects or arrays whole, which keeps the reader on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins, because each branch overwrites the local.
        return RedeemedRewardResponse(
                dateUsed = dateUsed,
                dateRedeemed = dateRedeemed ?: throw JsonDataException(
                        "Required property 'dateRedeemed' missing at ${reader.path}"),
                rewardResponse = rewardResponse ?: throw JsonDataException(
                        "Required property 'rewardResponse' missing at ${reader.path}"),
                digitalContent = digitalContent,
                digitalContentPin = digitalContentPin)
    }

    override fun toJson(writer: JsonWriter, value: RedeemedRewardResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateUsed")
        nullableLongAdapter.toJson(writer, value.dateUsed)
        writer.name("dateRedeemed")
        longAdapter.toJson(writer, value.dateRedeemed)
        writer.name("reward")
        rewardResponseAdapter.toJson(writer, value.rewardResponse)
        writer.name("digitalContent")
        nullableStringAdapter.toJson(writer, value.digitalContent)
        writer.name("digitalContentPin")
        nullableStringAdapter.toJson(writer, value.digitalContentPin)
        writer.endObject()
    }
}
