/*
 * Reads and writes StreakSummary JSON. The nested streakType object goes to the StreakType
 * adapter, and both streak slots go through one shared Streak adapter. Only streakType is
 * required; activeStreak and bestStreak end up null whether their keys are missing or set to null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `generatedJsonAdapter` for [StreakSummary]
 */
internal class StreakSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<StreakSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("streakType",
      "activeStreak",
      "bestStreak")

  private val streakTypeAdapter: JsonAdapter<StreakType> = moshi.adapter(StreakType::class.java,
      emptySet(), "streakType")

  /**
   * Although it is requested under the name activeStreak, this single adapter also handles
   * bestStreak.
   */
  private val nullableStreakAdapter: JsonAdapter<Streak?> = moshi.adapter(Streak::class.java,
      emptySet(), "activeStreak")

  override fun fromJson(reader: JsonReader): StreakSummary {
    var streakType: StreakType? = null
    var activeStreak: Streak? = null
    var bestStreak: Streak? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> streakType = streakTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streakType", "streakType", reader)
        // Unlike streakType, whatever the adapter returns is stored without a null check, so
        // {"activeStreak": null} gives the same result as leaving the key out.
        1 -> activeStreak = nullableStreakAdapter.fromJson(reader)
        2 -> bestStreak = nullableStreakAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only streakType can fail at this point. For example, an object holding just "activeStreak"
    // throws a missing-property error for streakType.
    return StreakSummary(
        streakType = streakType ?: throw Util.missingProperty("streakType", "streakType", reader),
        activeStreak = activeStreak,
        bestStreak = bestStreak
    )
  }

  override fun toJson(writer: JsonWriter, value: StreakSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streakType")
    streakTypeAdapter.toJson(writer, value.streakType)
    // Both streak keys are always written, even when the value is null, and the shared adapter is
    // left to encode that null.
    writer.name("activeStreak")
    nullableStreakAdapter.toJson(writer, value.activeStreak)
    writer.name("bestStreak")
    nullableStreakAdapter.toJson(writer, value.bestStreak)
    writer.endObject()
  }

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(StreakSummary)".
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("StreakSummary").append(')')
  }
}
