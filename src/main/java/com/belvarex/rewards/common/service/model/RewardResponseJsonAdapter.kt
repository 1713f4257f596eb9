/*
 * Converts RewardResponse to and from a JSON object through Moshi's streaming reader and writer.
 * The delegate adapters for strings, ints, the RewardType enum and the string list are looked up
 * once and reused on every call. fromJson reads keys in any order into local nullables and skips
 * unknown keys. It checks the required fields only after the closing brace. Six properties are
 * required and non-null, while redeemInstructions and rewardExpiration may be absent or null;
 * toJson writes all eight keys in declaration order and refuses a null value.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class RewardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardResponse>() {
  /**
   * The when in fromJson matches these positions: rewardId is 0, description is 5 and images is 7,
   * and a name outside the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardId", "name", "rewardType",
      "redeemInstructions", "rewardExpiration", "description", "wins", "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "rewardId")

  private val rewardTypeAdapter: JsonAdapter<RewardType> =
      moshi.adapter<RewardType>(RewardType::class.java, emptySet(), "rewardType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "redeemInstructions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "wins")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, where the generic argument
   * would otherwise be erased, so Moshi can supply an element-aware list adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "images")

  override fun fromJson(reader: JsonReader): RewardResponse {
    var rewardId: String? = null
    var name: String? = null
    var rewardType: RewardType? = null
    var redeemInstructions: String? = null
    var rewardExpiration: String? = null
    var description: String? = null
    var wins: Int? = null
    var images: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For {"wins": 3, "extra": 1}, wins becomes 3 through branch 6 and extra takes the -1
      // branch; a key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> rewardId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'rewardId' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        2 -> rewardType = rewardTypeAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'rewardType' was null at ${reader.path}")
        3 -> redeemInstructions = nullableStringAdapter.fromJson(reader)
        4 -> rewardExpiration = nullableStringAdapter.fromJson(reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'description' was null at ${reader.path}")
        6 -> wins = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'wins' was null at ${reader.path}")
        // An explicit null list fails here, while an empty array is accepted as an empty list.
        7 -> images = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'images' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null and throws here, after the whole object has
    // been consumed.
    return RewardResponse(
        rewardId = rewardId ?: throw JsonDataException(
            "Required property 'rewardId' missing at ${reader.path}"),
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        rewardType = rewardType ?: throw JsonDataException(
            "Required property 'rewardType' missing at ${reader.path}"),
        redeemInstructions = redeemInstructions,
        rewardExpiration = rewardExpiration,
        description = description ?: throw JsonDataException(
            "Required property 'description' missing at ${reader.path}"),
        wins = wins ?: throw JsonDataException("Required property 'wins' missing at ${reader.path}"),
        images = images ?: throw JsonDataException(
            "Required property 'images' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: RewardResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardId")
    stringAdapter.toJson(writer, value.rewardId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("rewardType")
    rewardTypeAdapter.toJson(writer, value.rewardType)
    writer.name("redeemInstructions")
    // A null optional value goes to the writer as JSON null, and the writer's serializeNulls
    // setting decides whether its key appears.
    nullableStringAdapter.toJson(writer, value.redeemInstructions)
    writer.name("rewardExpiration")
    nullableStringAdapter.toJson(writer, value.rewardExpiration)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("wins")
    intAdapter.toJson(writer, value.wins)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value.images)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RewardResponse)"
}
