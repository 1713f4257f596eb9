/*
 * Converts OptInAchievement objects to and from JSON with Moshi. fromJson accepts keys in any
 * order through the options table and hands each value to a per-type adapter built once from the
 * Moshi instance. It records in mask0 which defaulted properties were present. When all of them
 * were present it calls the primary constructor; otherwise it reflectively calls the Kotlin
 * defaults constructor, cached in constructorRef, and passes the mask so absent properties take
 * their defaults. toJson writes every property back under the same JSON names.
 */
package com.belvarex.journey.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class OptInAchievementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptInAchievement>() {
  /**
   * selectName returns the index in this list, so the when branches in fromJson and the mask bit
   * positions follow this exact order. Reordering or inserting a name shifts every case and every
   * bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "subType",
      "ruleRef",
      "productArea",
      "optinId",
      "optinRuleId",
      "optedIn",
      "currentCountProgress",
      "requiredToEarn",
      "totalTimesEarned",
      "startDate",
      "endDate",
      "participants",
      "display",
      "timePeriod",
      "allowCurrentPeriodOptin",
      "allowNextPeriodOptin",
      "mostRecentEarn"
  )

  /**
   * There is one adapter per value type, shared by all properties of that type, and the trailing
   * name only labels lookup errors. The non-null adapters are paired with unexpectedNull checks in
   * fromJson, while the nullable ones let an explicit JSON null through.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "optinRuleId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "optedIn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentCountProgress")

  /**
   * The boxed Int type lets participants hold null, unlike the primitive intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "participants")

  private val displayDataAdapter: JsonAdapter<DisplayData> = moshi.adapter(DisplayData::class.java,
      emptySet(), "displayData")

  private val challengeTimePeriodAdapter: JsonAdapter<ChallengeTimePeriod> =
      moshi.adapter(ChallengeTimePeriod::class.java, emptySet(), "timePeriod")

  @Volatile
  private var constructorRef: Constructor<OptInAchievement>? = null

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("OptInAchievement").append(')')
  }

  override fun fromJson(reader: JsonReader): OptInAchievement {
    var type: String? = null
    var subType: String? = null
    var ruleRef: String? = null
    var productArea: String? = null
    var optinId: String? = null
    var optinRuleId: String? = null
    // Starting values for defaulted properties are only placeholders. Either the key is read, or
    // its mask bit stays set and the defaults constructor ignores the argument.
    var optedIn: Boolean? = false
    var currentCountProgress = 0
    var requiredToEarn = 0
    var totalTimesEarned = 0
    var startDateInUTC: String? = null
    var endDateInUTC: String? = null
    var participants: Int? = null
    var displayData: DisplayData? = null
    var timePeriod: ChallengeTimePeriod? = null
    var allowCurrentPeriodOptin: Boolean? = false
    var allowNextPeriodOptin: Boolean? = false
    var mostRecentEarnInUtc: String? = null
    // Each property with a default value clears its bit once it has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-nullable key fails here with both the property and
          // JSON names, rather than falling back to the default.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType",
              "subType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ruleRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleRef",
              "ruleRef", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          productArea = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productArea",
              "productArea", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          optinId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optinId",
              "optinId", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
           // optinRuleId accepts JSON null, and a null still counts as present, so bit 5 is
           // cleared.
           optinRuleId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          optedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optedIn",
              "optedIn",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          currentCountProgress = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentCountProgress", "currentCountProgress", reader)
              mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          requiredToEarn = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requiredToEarn",
              "requiredToEarn", reader)
              mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          totalTimesEarned = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalTimesEarned", "totalTimesEarned", reader)
              mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // The JSON key startDate fills startDateInUTC, and unexpectedNull reports both names.
          startDateInUTC = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startDateInUTC",
              "startDate", reader)
              mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          endDateInUTC = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endDateInUTC", "endDate",
              reader)
              mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          participants = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        // display and timePeriod clear no mask bit and have no default, so their absence is only
        // detected after the object ends.
        13 -> displayData = displayDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayData", "display", reader)
        14 -> timePeriod = challengeTimePeriodAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timePeriod", "timePeriod", reader)
        15 -> {
          allowCurrentPeriodOptin = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("allowCurrentPeriodOptin", "allowCurrentPeriodOptin", reader)
              mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          allowNextPeriodOptin = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("allowNextPeriodOptin", "allowNextPeriodOptin", reader)
              mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          mostRecentEarnInUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc6000 leaves bits 13 and 14 (never cleared) and bits 18 to 31 (no property) set, so
    // equality means all 16 defaulted keys were read. For example, if optinRuleId is missing, bit
    // 5 stays set, mask0 is 0xfffc6020, and the else branch runs.
    if (mask0 == 0xfffc6000.toInt()) {
      return OptInAchievement(
          type as String,
          subType as String,
          ruleRef as String,
          productArea as String,
          optinId as String,
          optinRuleId,
          optedIn!!,
          currentCountProgress,
          requiredToEarn,
          totalTimesEarned,
          startDateInUTC as String,
          endDateInUTC as String,
          participants,
          displayData ?: throw Util.missingProperty("displayData", "display", reader),
          timePeriod ?: throw Util.missingProperty("timePeriod", "timePeriod", reader),
          allowCurrentPeriodOptin!!,
          allowNextPeriodOptin!!,
          mostRecentEarnInUtc
      )
    } else {
      // The parameter list mirrors the primary constructor plus an Int bitmask and the marker
      // type, which is how Kotlin compiles a constructor with default arguments.
      val localConstructor: Constructor<OptInAchievement> = this.constructorRef ?:
          OptInAchievement::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaObjectType, DisplayData::class.java, ChallengeTimePeriod::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Required properties are checked only after the constructor lookup, and missingProperty
      // names the JSON key display.
      if (displayData == null) {
        throw Util.missingProperty("displayData", "display", reader)
      }
      if (timePeriod == null) {
        throw Util.missingProperty("timePeriod", "timePeriod", reader)
      }
      // mask0 is the bitmask argument, and each set bit makes the constructor use the default for
      // that parameter instead of the placeholder passed here.
      val result = localConstructor.newInstance(
          type,
          subType,
          ruleRef,
          productArea,
          optinId,
          optinRuleId,
          optedIn,
          currentCountProgress,
          requiredToEarn,
          totalTimesEarned,
          startDateInUTC,
          endDateInUTC,
          participants,
          displayData,
          timePeriod,
          allowCurrentPeriodOptin,
          allowNextPeriodOptin,
          mostRecentEarnInUtc,
          mask0,
          /*DefaultConstructorMarker*/null
      )
      return result
    }
  }

  /**
   * A null value must be handled by a nullSafe wrapper, because this adapter only writes objects.
   */
  override fun toJson(writer: JsonWriter, value_: OptInAchievement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 18 keys are written in options order, using the JSON names startDate, display and
    // mostRecentEarn rather than the property names, so fromJson can read the output back.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("subType")
    stringAdapter.toJson(writer, value_.subType)
    writer.name("ruleRef")
    stringAdapter.toJson(writer, value_.ruleRef)
    writer.name("productArea")
    stringAdapter.toJson(writer, value_.productArea)
    writer.name("optinId")
    stringAdapter.toJson(writer, value_.optinId)
    writer.name("optinRuleId")
    // Nulls go through the nullable adapters, and whether the key then appears as null or is
    // dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.optinRuleId)
    writer.name("optedIn")
    booleanAdapter.toJson(writer, value_.optedIn)
    writer.name("currentCountProgress")
    intAdapter.toJson(writer, value_.currentCountProgress)
    writer.name("requiredToEarn")
    intAdapter.toJson(writer, value_.requiredToEarn)
    writer.name("totalTimesEarned")
    intAdapter.toJson(writer, value_.totalTimesEarned)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDateInUTC)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDateInUTC)
    writer.name("participants")
    nullableIntAdapter.toJson(writer, value_.participants)
    writer.name("display")
    displayDataAdapter.toJson(writer, value_.displayData)
    writer.name("timePeriod")
    challengeTimePeriodAdapter.toJson(writer, value_.timePeriod)
    writer.name("allowCurrentPeriodOptin")
    booleanAdapter.toJson(writer, value_.allowCurrentPeriodOptin)
    writer.name("allowNextPeriodOptin")
    booleanAdapter.toJson(writer, value_.allowNextPeriodOptin)
    writer.name("mostRecentEarn")
    nullableStringAdapter.toJson(writer, value_.mostRecentEarnInUtc)
    writer.endObject()
  }
}
