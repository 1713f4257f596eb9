/*
 * Converts AdditionalSettings to and from a JSON object with Moshi, mapping thirteen JSON keys to
 * constructor parameters. Four delegate adapters are shared across fields: a qualified string
 * adapter for the two classic ids, a qualified boolean adapter for the eight flags, and plain
 * adapters for the instant and the last two strings. fromJson reads keys in any order into locals
 * and records which ones were seen in a bit mask. It then calls the constructor directly, or, when
 * keys are missing, calls the defaults constructor through reflection so the class's own defaults
 * apply. toJson writes all thirteen keys in one fixed order.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.moshifactories.json.BlankStringFactory
import com.belvarex.moshifactories.json.BooleanTrueFalseStringFactory
import java.lang.reflect.Constructor
import kotlinx.datetime.Instant

public class AdditionalSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdditionalSettings>() {
  /**
   * Caches the reflective defaults constructor after its first lookup; volatile so a value set by
   * one thread is seen by others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdditionalSettings>? = null

  /**
   * selectName returns an index into this list, and the when branches and mask bits in fromJson
   * match that index, so reordering or inserting a key means renumbering both. The last key is
   * hyphenated, unlike its Kotlin property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classicSettingsEmployeeId",
      "classicSettingsClientId", "classicSettingsLifeTimeFlag", "classicSettingsIsFranFlag",
      "hasCompletedPersonalAssessmentV2", "hasCompletedFoodProgram2022Assessment",
      "hasCompletedFoodProgram2022CurrentUserAssessment", "hasOptInTestPreference",
      "isLocalChapter", "hasScheduledRdVisit", "ukhcReferralDate", "other", "recurly-id")

  /**
   * Looked up once with the BlankStringFactory qualifier and reused for both classic id fields
   * when reading and writing.
   */
  private val nullableStringAtQualifierAdapter: JsonAdapter<String?> =
      moshi.adapter(
      String::class.java,
      setOf(
          BlankStringFactory.Qualifier(),
          ),
      "classicSettingsEmployeeId"
      )

  /**
   * Primitive boolean adapter with the BooleanTrueFalseStringFactory qualifier, shared by all
   * eight flag fields; fromJson turns a null result from it into an error instead of storing it.
   */
  private val booleanAtQualifierAdapter: JsonAdapter<Boolean> =
      moshi.adapter(
      Boolean::class.javaPrimitiveType,
      setOf(
          BooleanTrueFalseStringFactory.Qualifier(),
          ),
      "classicSettingsLifeTimeFlag"
      )

  /**
   * Unqualified adapter for the nullable referral instant, taken from whatever Instant adapter
   * this Moshi instance supplies.
   */
  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "ukhcReferralDate")

  /**
   * Plain string adapter for other and the hyphenated key; unlike the id fields, these carry no
   * BlankStringFactory qualifier.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "other")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AdditionalSettings" + ")"

  /**
   * These starting values matter only for keys that appear. A missing key leaves its mask bit set,
   * so the class's default replaces the placeholder.
   */
  public override fun fromJson(reader: JsonReader): AdditionalSettings {
    var classicSettingsEmployeeId: String? = null
    var classicSettingsClientId: String? = null
    var classicSettingsLifeTimeFlag: Boolean = false
    var classicSettingsIsFranFlag: Boolean = false
    var hasCompletedPersonalAssessmentV2: Boolean = false
    var hasCompletedFoodProgram2022Assessment: Boolean = false
    var hasCompletedFoodProgram2022CurrentUserAssessment: Boolean = false
    var hasOptInTestPreference: Boolean = false
    var isLocalChapter: Boolean = false
    var hasScheduledRdVisit: Boolean = false
    var ukhcReferralDate: Instant? = null
    var other: String? = null
    var recurlyId: String? = null
    // Each bit cleared here marks a parameter read from JSON; set bits keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted name yields -1. A repeated key is read again, and its later value wins.
      when (reader.selectName(options)) {
        0 -> {
          classicSettingsEmployeeId = nullableStringAtQualifierAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          classicSettingsClientId = nullableStringAtQualifierAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // A JSON null for a flag fails with a JsonDataException that names the field and path,
          // because the parameter is a non-null Boolean.
          classicSettingsLifeTimeFlag = booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("classicSettingsLifeTimeFlag", "classicSettingsLifeTimeFlag",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          classicSettingsIsFranFlag = booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("classicSettingsIsFranFlag", "classicSettingsIsFranFlag", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          hasCompletedPersonalAssessmentV2 = booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasCompletedPersonalAssessmentV2", "hasCompletedPersonalAssessmentV2",
              reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          hasCompletedFoodProgram2022Assessment =
              booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasCompletedFoodProgram2022Assessment", "hasCompletedFoodProgram2022Assessment", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          hasCompletedFoodProgram2022CurrentUserAssessment =
                  booleanAtQualifierAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("hasCompletedFoodProgram2022CurrentUserAssessment", "hasCompletedFoodProgram2022CurrentUserAssessment", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          hasOptInTestPreference = booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasOptInTestPreference", "hasOptInTestPreference",
              reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          isLocalChapter = booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isLocalChapter", "isLocalChapter", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          hasScheduledRdVisit = booleanAtQualifierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasScheduledRdVisit", "hasScheduledRdVisit", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          ukhcReferralDate = nullableInstantAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          other = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          recurlyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop consumed every name and value, so the reader is now at the object's close.
    reader.endObject()
    // Example: with all 13 keys read, bits 0 through 12 are cleared and the higher bits stay set,
    // giving 0xffffe000. If only the flag at index 2 were missing, bit 2 would stay set, giving
    // 0xffffe004, which takes the reflective path.
    if (mask0 == 0xffffe000.toInt()) {
      // Every parameter was present, so the constructor can be called directly.
      return AdditionalSettings(
          classicSettingsEmployeeId = classicSettingsEmployeeId,
          classicSettingsClientId = classicSettingsClientId,
          classicSettingsLifeTimeFlag = classicSettingsLifeTimeFlag,
          classicSettingsIsFranFlag = classicSettingsIsFranFlag,
          hasCompletedPersonalAssessmentV2 = hasCompletedPersonalAssessmentV2,
          hasCompletedFoodProgram2022Assessment = hasCompletedFoodProgram2022Assessment,
          hasCompletedFoodProgram2022CurrentUserAssessment = hasCompletedFoodProgram2022CurrentUserAssessment,
          hasOptInTestPreference = hasOptInTestPreference,
          isLocalChapter = isLocalChapter,
          hasScheduledRdVisit = hasScheduledRdVisit,
          ukhcReferralDate = ukhcReferralDate,
          other = other,
          recurlyId = recurlyId,
      )
    }
    // Some parameters are missing: use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<AdditionalSettings> = this.constructorRef
        ?: AdditionalSettings::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Instant::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // Arguments follow the getDeclaredConstructor parameter list: the thirteen values, then the
    // mask telling the constructor which slots take defaults, then null for the marker. Values in
    // masked slots are ignored.
    return localConstructor.newInstance(
        classicSettingsEmployeeId,
        classicSettingsClientId,
        classicSettingsLifeTimeFlag,
        classicSettingsIsFranFlag,
        hasCompletedPersonalAssessmentV2,
        hasCompletedFoodProgram2022Assessment,
        hasCompletedFoodProgram2022CurrentUserAssessment,
        hasOptInTestPreference,
        isLocalChapter,
        hasScheduledRdVisit,
        ukhcReferralDate,
        other,
        recurlyId,
        mask0,
        null,
    )
  }

  /**
   * Writes every key in options order. Nullable fields pass through their adapters, so the
   * writer's serializeNulls setting decides whether a null value and its name appear. A null
   * object is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value_`: AdditionalSettings?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classicSettingsEmployeeId")
    // Each key is written with the same adapter that fromJson uses to read it.
    nullableStringAtQualifierAdapter.toJson(writer, `value_`.classicSettingsEmployeeId)
    writer.name("classicSettingsClientId")
    nullableStringAtQualifierAdapter.toJson(writer, `value_`.classicSettingsClientId)
    writer.name("classicSettingsLifeTimeFlag")
    booleanAtQualifierAdapter.toJson(writer, `value_`.classicSettingsLifeTimeFlag)
    writer.name("classicSettingsIsFranFlag")
    booleanAtQualifierAdapter.toJson(writer, `value_`.classicSettingsIsFranFlag)
    writer.name("hasCompletedPersonalAssessmentV2")
    booleanAtQualifierAdapter.toJson(writer, `value_`.hasCompletedPersonalAssessmentV2)
    writer.name("hasCompletedFoodProgram2022Assessment")
    booleanAtQualifierAdapter.toJson(writer, `value_`.hasCompletedFoodProgram2022Assessment)
    writer.name("hasCompletedFoodProgram2022CurrentUserAssessment")
    booleanAtQualifierAdapter.toJson(writer, `value_`.hasCompletedFoodProgram2022CurrentUserAssessment)
    writer.name("hasOptInTestPreference")
    booleanAtQualifierAdapter.toJson(writer, `value_`.hasOptInTestPreference)
    writer.name("isLocalChapter")
    booleanAtQualifierAdapter.toJson(writer, `value_`.isLocalChapter)
    writer.name("hasScheduledRdVisit")
    booleanAtQualifierAdapter.toJson(writer, `value_`.hasScheduledRdVisit)
    writer.name("ukhcReferralDate")
    nullableInstantAdapter.toJson(writer, `value_`.ukhcReferralDate)
    writer.name("other")
    nullableStringAdapter.toJson(writer, `value_`.other)
    // Writes the hyphenated JSON name from the last options entry, not the property name.
    writer.name("recurly-id")
    nullableStringAdapter.toJson(writer, `value_`.recurlyId)
    writer.endObject()
  }
}
