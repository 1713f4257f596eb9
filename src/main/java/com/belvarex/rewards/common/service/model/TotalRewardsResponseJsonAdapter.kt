/*
 * Converts TotalRewardsResponse to and from a JSON object. fromJson accepts keys in any order,
 * matching them through a prebuilt options table into nullable locals, and builds the object only
 * after the closing brace is consumed. toJson writes all three keys in a fixed order. Both scalars
 * must be present and non-null, while rewards may be absent or null. The delegate adapters are
 * fetched from Moshi once, at construction, and reused on every call.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TotalRewardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TotalRewardsResponse>() {
    /**
     * The position of each name here is the number selectName returns, so reordering it means
     * changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availableCredits",
            "useAvailableCredits", "rewards")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "availableCredits")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "useAvailableCredits")

    private val nullableListOfRewardsTierResponseAdapter:
            JsonAdapter<List<RewardsTierResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RewardsTierResponse::class.java), emptySet(), "rewards")

    override fun fromJson(reader: JsonReader): TotalRewardsResponse {
        // Each local starts as null, so after the loop null means that key never appeared.
        var availableCredits: Int? = null
        var useAvailableCredits: Boolean? = null
        var rewards: List<RewardsTierResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> availableCredits = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'availableCredits' was null at ${reader.path}")
                1 -> useAvailableCredits = booleanAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'useAvailableCredits' was null at ${reader.path}")
                // There is no null check here, so an explicit JSON null and an absent key both
                // leave rewards null.
                2 -> rewards = nullableListOfRewardsTierResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays or objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so the last one wins: availableCredits 1
        // then 5 yields 5.
        return TotalRewardsResponse(
                availableCredits = availableCredits ?: throw
                        JsonDataException("Required property 'availableCredits' missing at ${reader.path}"),
                useAvailableCredits = useAvailableCredits ?: throw
                        JsonDataException("Required property 'useAvailableCredits' missing at ${reader.path}"),
                rewards = rewards
        )
    }

    override fun toJson(writer: JsonWriter, value: TotalRewardsResponse?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableCredits")
        intAdapter.toJson(writer, value.availableCredits)
        writer.name("useAvailableCredits")
        booleanAdapter.toJson(writer, value.useAvailableCredits)
        writer.name("rewards")
        // A null rewards list is still handed to the delegate rather than skipped, so the key is
        // always emitted.
        nullableListOfRewardsTierResponseAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TotalRewardsResponse)"
}
