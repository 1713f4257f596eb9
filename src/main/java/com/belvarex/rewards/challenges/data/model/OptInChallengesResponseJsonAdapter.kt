/*
 * Converts OptInChallengesResponse to and from JSON with Moshi. fromJson reads the three keys in
 * any order and records in a bitmask which ones it saw. When all three are present it builds the
 * result with the ordinary constructor; otherwise it uses Kotlin's synthetic defaults constructor.
 * toJson always writes all three keys in a fixed order. The reflective constructor lookup is
 * cached in a field that every call shares.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptInChallengesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptInChallengesResponse>() {
  /**
   * Filled on the first object that lacks a key. Concurrent first calls may each look it up, and
   * the volatile write makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OptInChallengesResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("isMemberOptedIn",
      "optinAchievements", "recentFailedAchievements")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isMemberOptedIn")

  /**
   * One adapter serves both list properties, because both hold OptInAchievement elements.
   */
  private val listOfOptInAchievementAdapter: JsonAdapter<List<OptInAchievement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptInAchievement::class.java),
      emptySet(), "optinAchievements")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OptInChallengesResponse").append(')') }

  override fun fromJson(reader: JsonReader): OptInChallengesResponse {
    var isMemberOptedIn: Boolean? = false
    var optinAchievements: List<OptInAchievement>? = null
    var recentFailedAchievements: List<OptInAchievement>? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there. A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          isMemberOptedIn = booleanAdapter.fromJson(reader)
          if (isMemberOptedIn == null) {
            throw Util.unexpectedNull("isMemberOptedIn", "isMemberOptedIn",
              reader)
          }
          mask = mask and 1.inv()
        }
        1 -> {
          optinAchievements = listOfOptInAchievementAdapter.fromJson(reader)
          if (optinAchievements == null) {
            throw Util.unexpectedNull("optinAchievements", "optinAchievements", reader)
          }
          mask = mask and 2.inv()
        }
        2 -> {
          recentFailedAchievements = listOfOptInAchievementAdapter.fromJson(reader)
          if (recentFailedAchievements == null) {
            throw Util.unexpectedNull("recentFailedAchievements", "recentFailedAchievements",
                reader)
          }
          mask = mask and 4.inv()
        }
        -1 -> {
          // An unknown key needs both its name and its value skipped, so the reader ends up on the
          // next pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0, 1 and 2 of -1 gives -8, so this branch runs only when all three keys were
    // read.
    if (mask == -8) {
      return OptInChallengesResponse(
        isMemberOptedIn = isMemberOptedIn!!,
        optinAchievements = optinAchievements as List<OptInAchievement>,
        recentFailedAchievements = recentFailedAchievements as List<OptInAchievement>
      )
    }
    // The synthetic constructor takes the three properties, an Int mask naming which ones to
    // default, and a marker parameter passed as null. For example, reading only isMemberOptedIn
    // leaves mask at -2, so both lists take their declared defaults.
    val localConstructor: Constructor<OptInChallengesResponse> = this.constructorRef
        ?: OptInChallengesResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(isMemberOptedIn, optinAchievements,
        recentFailedAchievements, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: OptInChallengesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isMemberOptedIn")
    booleanAdapter.toJson(writer, value_.isMemberOptedIn)
    writer.name("optinAchievements")
    listOfOptInAchievementAdapter.toJson(writer, value_.optinAchievements)
    writer.name("recentFailedAchievements")
    listOfOptInAchievementAdapter.toJson(writer, value_.recentFailedAchievements)
    writer.endObject()
  }
}
