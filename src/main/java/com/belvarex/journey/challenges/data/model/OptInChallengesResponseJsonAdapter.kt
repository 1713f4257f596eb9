/*
 * Converts between JSON objects and OptInChallengesResponse, reading the keys isMemberOptedIn,
 * optinAchievements and recentFailedAchievements and skipping any others. fromJson records which
 * keys appeared in a bit mask. When all three are present it calls the primary constructor;
 * otherwise it passes the mask to the defaults constructor so that absent properties take their
 * declared defaults. Both achievement lists share one list adapter, and toJson always writes all
 * three keys in a fixed order.
 */
package com.belvarex.journey.challenges.data.model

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
   * The order matters because selectName returns indexes 0, 1 and 2 for these names, and the
   * branches in fromJson match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isMemberOptedIn",
      "optinAchievements", "recentFailedAchievements")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isMemberOptedIn")

  private val listOfOptInAchievementAdapter: JsonAdapter<List<OptInAchievement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptInAchievement::class.java),
      emptySet(), "optinAchievements")

  /**
   * Lazily holds the reflective defaults constructor; threads racing on first use may each look it
   * up, but they all store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OptInChallengesResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OptInChallengesResponse").append(')') }

  override fun fromJson(reader: JsonReader): OptInChallengesResponse {
    // Starts as false only so the primitive argument has a value; when the key is absent its bit
    // stays set and the class default is used instead.
    var isMemberOptedIn: Boolean? = false
    var optinAchievements: List<OptInAchievement>? = null
    var recentFailedAchievements: List<OptInAchievement>? = null
    // Bit cleared per property read; set bits tell the defaults constructor what to fill in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here rather than falling back to the default, so a null
          // key and an absent key behave differently.
          isMemberOptedIn = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMemberOptedIn", "isMemberOptedIn", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          optinAchievements = listOfOptInAchievementAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("optinAchievements", "optinAchievements", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          recentFailedAchievements = listOfOptInAchievementAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recentFailedAchievements", "recentFailedAchievements", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys were seen; if only
    // isMemberOptedIn is missing, the mask is -7 and the defaults path runs.
    if (mask0 == -8) {
      // All properties were read, call the constructor directly.
      return OptInChallengesResponse(
          isMemberOptedIn = isMemberOptedIn as Boolean,
          optinAchievements = optinAchievements as List<OptInAchievement>,
          recentFailedAchievements = recentFailedAchievements as List<OptInAchievement>)
    }
    // Some properties are missing, use the synthetic defaults constructor.
    val localConstructor: Constructor<OptInChallengesResponse> = this.constructorRef
        ?: OptInChallengesResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter that sets the defaults constructor's signature
    // apart.
    return localConstructor.newInstance(isMemberOptedIn, optinAchievements,
        recentFailedAchievements, mask0, null)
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
