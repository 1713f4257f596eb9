/*
 * Converts OptInAchievementEntity to and from a JSON object with Moshi. fromJson reads each known
 * key into a local variable, clears one bit of a mask for each key it sees, and then builds the
 * entity. It calls the constructor directly when every key was present, and otherwise calls the
 * reflective defaults constructor, which is cached in a volatile field. toJson writes all eighteen
 * properties in a fixed order. The adapters for each value type come from the Moshi instance once,
 * at construction, and both directions reuse them.
 */
package com.belvarex.rewards.challenges.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptInAchievementEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptInAchievementEntity>() {
  /**
   * selectName returns a key's position in this list, or -1 for an unknown key, and fromJson's
   * `when` branches and mask bits are numbered by that position. Inserting or reordering a name
   * here shifts every branch that follows it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "subType", "ruleRef", "productArea", "optinId", "optinRuleId", "optedIn",
      "currentCountProgress", "requiredToEarn", "timesPreviouslyEarned", "startDateInUTC",
      "endDateInUTC", "participants", "displayDataEntity", "timePeriod", "allowCurrentPeriodOptin",
      "allowNextPeriodOptin", "mostRecentEarnInUtc")

  /**
   * Used for required strings: when it yields null, the `?: throw` in each read branch turns that
   * into the error from Util.unexpectedNull, which names the property and the reader's path.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Same String type as stringAdapter, but a null result is stored as it is; it serves optinRuleId
   * and mostRecentEarnInUtc.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "optinRuleId")

  /**
   * The primitive class is used for Boolean and Int, while nullableIntAdapter uses the boxed Int
   * class so that participants may be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "optedIn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentCountProgress")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
      "participants")

  private val displayDataEntityAdapter: JsonAdapter<DisplayDataEntity> =
      moshi.adapter(DisplayDataEntity::class.java, emptySet(), "displayDataEntity")

  @Volatile
  private var constructorRef: Constructor<OptInAchievementEntity>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OptInAchievementEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): OptInAchievementEntity {
    var type: String? = null
    var subType: String? = null
    var ruleRef: String? = null
    var productArea: String? = null
    var optinId: String? = null
    var optinRuleId: String? = null
    // The false and 0 starting values are placeholders. If the key is absent, its mask bit stays
    // set, so the defaults constructor ignores the placeholder and uses the declared default.
    var optedIn: Boolean? = false
    var currentCountProgress: Int? = 0
    var requiredToEarn: Int? = 0
    var timesPreviouslyEarned: Int? = 0
    var startDateInUTC: String? = null
    var endDateInUTC: String? = null
    var participants: Int? = null
    var displayDataEntity: DisplayDataEntity? = null
    var timePeriod: String? = null
    var allowCurrentPeriodOptin: Boolean? = false
    var allowNextPeriodOptin: Boolean? = false
    var mostRecentEarnInUtc: String? = null
    // Starts with all 32 bits set, and a read of option i clears bit i. If all eighteen keys
    // arrive, only bits 18 to 31 stay set, giving 0xfffc0000.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the reader sits on the next name
          // or on the object's end.
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // 0x1.inv() clears bit 0; each later branch clears the bit matching its option index, up
          // to 0x20000 for index 17.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType",
              "subType", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          ruleRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleRef",
              "ruleRef", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          productArea = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productArea",
              "productArea", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          optinId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optinId", "optinId",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A JSON null is kept as null and still clears the bit, so an explicit null wins over
          // the property's default.
          optinRuleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          optedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optedIn",
              "optedIn", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          currentCountProgress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "currentCountProgress", "currentCountProgress", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          requiredToEarn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredToEarn",
              "requiredToEarn", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          timesPreviouslyEarned = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("timesPreviouslyEarned", "timesPreviouslyEarned", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          startDateInUTC = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("startDateInUTC", "startDateInUTC", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          endDateInUTC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDateInUTC",
              "endDateInUTC", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          participants = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          displayDataEntity = displayDataEntityAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("displayDataEntity", "displayDataEntity", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          timePeriod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timePeriod",
              "timePeriod", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          allowCurrentPeriodOptin = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("allowCurrentPeriodOptin", "allowCurrentPeriodOptin",
              reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          allowNextPeriodOptin = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("allowNextPeriodOptin", "allowNextPeriodOptin", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          mostRecentEarnInUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
      }
    }
    reader.endObject()
    // Every branch that clears a required bit has assigned a non-null value, so the casts in the
    // direct call cannot fail. If only optinRuleId is missing, bit 5 stays set, mask0 is
    // 0xfffc0020, and the defaults path is taken.
    return if (mask0 == 0xfffc0000.toInt()) {
      // All parameters present, invoke the constructor directly
      OptInAchievementEntity(
          type = type as String,
          subType = subType as String,
          ruleRef = ruleRef as String,
          productArea = productArea as String,
          optinId = optinId as String,
          optinRuleId = optinRuleId,
          optedIn = optedIn as Boolean,
          currentCountProgress = currentCountProgress as Int,
          requiredToEarn = requiredToEarn as Int,
          timesPreviouslyEarned = timesPreviouslyEarned as Int,
          startDateInUTC = startDateInUTC as String,
          endDateInUTC = endDateInUTC as String,
          participants = participants,
          displayDataEntity = displayDataEntity as DisplayDataEntity,
          timePeriod = timePeriod as String,
          allowCurrentPeriodOptin = allowCurrentPeriodOptin as Boolean,
          allowNextPeriodOptin = allowNextPeriodOptin as Boolean,
          mostRecentEarnInUtc = mostRecentEarnInUtc
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OptInAchievementEntity> = this.constructorRef
          ?: OptInAchievementEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.java, DisplayDataEntity::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types in getDeclaredConstructor must match the entity's constructor in
        // order, followed by the Int mask and the marker class, so changing the entity's
        // properties requires changing this list.
        this.constructorRef = it }
      // mask0 tells the synthetic constructor which arguments to replace with defaults (a set bit
      // means use the default), and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          type,
          subType,
          ruleRef,
          productArea,
          optinId,
          optinRuleId,
          optedIn,
          currentCountProgress,
          requiredToEarn,
          timesPreviouslyEarned,
          startDateInUTC,
          endDateInUTC,
          participants,
          displayDataEntity,
          timePeriod,
          allowCurrentPeriodOptin,
          allowNextPeriodOptin,
          mostRecentEarnInUtc,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptInAchievementEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including null ones, in the same order as the options list.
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
    nullableStringAdapter.toJson(writer, value_.optinRuleId)
    writer.name("optedIn")
    booleanAdapter.toJson(writer, value_.optedIn)
    writer.name("currentCountProgress")
    intAdapter.toJson(writer, value_.currentCountProgress)
    writer.name("requiredToEarn")
    intAdapter.toJson(writer, value_.requiredToEarn)
    writer.name("timesPreviouslyEarned")
    intAdapter.toJson(writer, value_.timesPreviouslyEarned)
    writer.name("startDateInUTC")
    stringAdapter.toJson(writer, value_.startDateInUTC)
    writer.name("endDateInUTC")
    stringAdapter.toJson(writer, value_.endDateInUTC)
    writer.name("participants")
    nullableIntAdapter.toJson(writer, value_.participants)
    writer.name("displayDataEntity")
    displayDataEntityAdapter.toJson(writer, value_.displayDataEntity)
    writer.name("timePeriod")
    stringAdapter.toJson(writer, value_.timePeriod)
    writer.name("allowCurrentPeriodOptin")
    booleanAdapter.toJson(writer, value_.allowCurrentPeriodOptin)
    writer.name("allowNextPeriodOptin")
    booleanAdapter.toJson(writer, value_.allowNextPeriodOptin)
    writer.name("mostRecentEarnInUtc")
    nullableStringAdapter.toJson(writer, value_.mostRecentEarnInUtc)
    writer.endObject()
  }
}
