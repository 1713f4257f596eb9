/*
 * Reads one JSON object into a BadgeResponse and writes a BadgeResponse back as a JSON object,
 * using Moshi's streaming reader and writer. The constructor fetches one adapter per value kind
 * from the given Moshi once. Both directions hand each field to those shared adapters, and the
 * nested "display" object goes to whatever adapter Moshi resolves for DisplayResponse. Reading
 * gathers values into local nullables while keys arrive in any order, then checks for required
 * values only after the object closes, so an absent key is reported as missing rather than as
 * null.
 */
package com.belvarex.achievements.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadgeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BadgeResponse>() {
  /**
   * The position of each key fixes the index that selectName returns in fromJson, so "status", the
   * tenth entry, comes back as 9. Inserting or reordering a name means renumbering every branch
   * there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productArea", "ref", "ruleRef",
      "type", "subType", "currentCountProgress", "countRequiredToEarn", "startedOn", "earnedOn",
      "status", "display", "totalTimesEarned", "previousEarnedAchievements")

  /**
   * One instance serves every required String property. The trailing name only labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productArea")

  /**
   * Shared by the three required Int properties and looked up through the primitive int class.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "currentCountProgress")

  /**
   * Used only for startedOn and earnedOn, whose results are stored without a null check. For these
   * two, a JSON null and an absent key both leave the property null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "startedOn")

  private val displayResponseAdapter: JsonAdapter<BadgeResponse.DisplayResponse> =
      moshi.adapter<BadgeResponse.DisplayResponse>(BadgeResponse.DisplayResponse::class.java,
      emptySet(), "display")

  /**
   * The element type has to be built with Types.newParameterizedType because a plain class
   * reference loses the String argument at runtime through erasure.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "previousEarnedAchievements")

  /**
   * Capacity 35 is the exact result length: 21 characters for the prefix, 13 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("BadgeResponse").append(')') }

  /**
   * Fails with Moshi's JsonDataException in two ways. It uses unexpectedNull when a required key
   * is present but holds null, and missingProperty when a required key never appears.
   */
  override fun fromJson(reader: JsonReader): BadgeResponse {
    // Each slot starts null, so after the loop null means the key was never seen, except for
    // startedOn and earnedOn, where it can also mean an explicit JSON null.
    var productArea: String? = null
    var ref: String? = null
    var ruleRef: String? = null
    var type: String? = null
    var subType: String? = null
    var currentCountProgress: Int? = null
    var countRequiredToEarn: Int? = null
    var startedOn: String? = null
    var earnedOn: String? = null
    var status: String? = null
    var display: BadgeResponse.DisplayResponse? = null
    var totalTimesEarned: Int? = null
    var previousEarnedAchievements: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> productArea = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productArea",
            "productArea", reader)
        1 -> ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
        2 -> ruleRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleRef",
            "ruleRef", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType",
            "subType", reader)
        5 -> currentCountProgress = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentCountProgress", "currentCountProgress", reader)
        6 -> countRequiredToEarn = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countRequiredToEarn", "countRequiredToEarn", reader)
        7 -> startedOn = nullableStringAdapter.fromJson(reader)
        8 -> earnedOn = nullableStringAdapter.fromJson(reader)
        9 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        10 -> display = displayResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("display", "display", reader)
        11 -> totalTimesEarned = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTimesEarned", "totalTimesEarned", reader)
        12 -> previousEarnedAchievements = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousEarnedAchievements", "previousEarnedAchievements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so the reader has already moved past this
    // object even if a required value turns out to be missing below.
    reader.endObject()
    // Required checks run in argument order, so when several keys are absent only the first in
    // this list is reported, productArea before ref and so on.
    return BadgeResponse(
        productArea = productArea ?: throw Util.missingProperty("productArea", "productArea", reader),
        ref = ref ?: throw Util.missingProperty("ref", "ref", reader),
        ruleRef = ruleRef ?: throw Util.missingProperty("ruleRef", "ruleRef", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        subType = subType ?: throw Util.missingProperty("subType", "subType", reader),
        currentCountProgress = currentCountProgress ?: throw Util.missingProperty("currentCountProgress", "currentCountProgress", reader),
        countRequiredToEarn = countRequiredToEarn ?: throw Util.missingProperty("countRequiredToEarn", "countRequiredToEarn", reader),
        startedOn = startedOn,
        earnedOn = earnedOn,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader),
        totalTimesEarned = totalTimesEarned ?: throw Util.missingProperty("totalTimesEarned",
            "totalTimesEarned", reader),
        previousEarnedAchievements =
            previousEarnedAchievements ?: throw
            Util.missingProperty("previousEarnedAchievements", "previousEarnedAchievements", reader)
        )
  }

  /**
   * Writes all thirteen keys in one fixed order matching options, whatever order they were read
   * in.
   */
  override fun toJson(writer: JsonWriter, value_: BadgeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productArea")
    stringAdapter.toJson(writer, value_.productArea)
    writer.name("ref")
    stringAdapter.toJson(writer, value_.ref)
    writer.name("ruleRef")
    stringAdapter.toJson(writer, value_.ruleRef)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("subType")
    stringAdapter.toJson(writer, value_.subType)
    writer.name("currentCountProgress")
    intAdapter.toJson(writer, value_.currentCountProgress)
    writer.name("countRequiredToEarn")
    intAdapter.toJson(writer, value_.countRequiredToEarn)
    writer.name("startedOn")
    // The two optional strings go through the nullable adapter, so a null property is passed on
    // rather than failing here.
    nullableStringAdapter.toJson(writer, value_.startedOn)
    writer.name("earnedOn")
    nullableStringAdapter.toJson(writer, value_.earnedOn)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("display")
    displayResponseAdapter.toJson(writer, value_.display)
    writer.name("totalTimesEarned")
    intAdapter.toJson(writer, value_.totalTimesEarned)
    writer.name("previousEarnedAchievements")
    listOfStringAdapter.toJson(writer, value_.previousEarnedAchievements)
    writer.endObject()
  }
}
