/*
 * Converts a RewardsTierResponse to and from a JSON object with Moshi, passing each field's value
 * to an adapter taken from the Moshi instance at construction. fromJson reads keys in any order
 * into nullable locals and checks required fields only once the object closes. toJson writes all
 * five keys in a fixed order. The key list in options and the when branches share index positions,
 * so they must change together.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RewardsTierResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardsTierResponse>() {
    /**
     * selectName returns a key's position in this list, from tierLevel 0 to rewards 4, and the
     * when in fromJson branches on that number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tierLevel",
            "minimumCredits", "totalRewardsCount", "availableCredits", "rewards")

    private val tierLevelAdapter: JsonAdapter<TierLevel> = moshi.adapter(TierLevel::class.java,
            emptySet(), "tierLevel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "minimumCredits")

    /**
     * The boxed Integer type lets a JSON null for availableCredits be read as null instead of
     * being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "availableCredits")

    private val listOfRewardResponseAdapter: JsonAdapter<List<RewardResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RewardResponse::class.java),
                    emptySet(), "rewards")

    override fun fromJson(reader: JsonReader): RewardsTierResponse {
        var tierLevel: TierLevel? = null
        var minimumCredits: Int? = null
        var totalRewardsCount: Int? = null
        var availableCredits: Int? = null
        var rewards: List<RewardResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with JSON null is rejected here with a was-null error,
                    // and a repeated key overwrites the earlier value.
                    tierLevel = tierLevelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'tierLevel' was null at ${reader.path}")
                }
                1 -> {
                    minimumCredits = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'minimumCredits' was null at ${reader.path}")
                }
                2 -> {
                    totalRewardsCount = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'totalRewardsCount' was null at ${reader.path}")
                }
                3 -> {
                    // availableCredits is optional, so both a JSON null and an absent key leave it
                    // null without error.
                    availableCredits = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    rewards = listOfRewardResponseAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rewards' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()

        // Required fields are checked only after endObject, in argument order, so with both
        // minimumCredits and rewards absent the error names minimumCredits.
        return RewardsTierResponse(
                tierLevel = tierLevel ?: throw JsonDataException("Required property 'tierLevel' missing at ${reader.path}"),
                minimumCredits = minimumCredits ?: throw JsonDataException("Required property 'minimumCredits' missing at ${reader.path}"),
                totalRewardsCount = totalRewardsCount ?: throw JsonDataException("Required property 'totalRewardsCount' missing at ${reader.path}"),
                availableCredits = availableCredits,
                rewards = rewards ?: throw JsonDataException("Required property 'rewards' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardsTierResponse?) {
        // Null input is refused, so callers that must write null need to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tierLevel")
        tierLevelAdapter.toJson(writer, value.tierLevel)
        writer.name("minimumCredits")
        intAdapter.toJson(writer, value.minimumCredits)
        writer.name("totalRewardsCount")
        intAdapter.toJson(writer, value.totalRewardsCount)
        writer.name("availableCredits")
        // Because this goes through the nullable adapter, a null availableCredits is passed on to
        // the writer instead of being rejected.
        nullableIntAdapter.toJson(writer, value.availableCredits)
        writer.name("rewards")
        listOfRewardResponseAdapter.toJson(writer, value.rewards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RewardsTierResponse)"
}
