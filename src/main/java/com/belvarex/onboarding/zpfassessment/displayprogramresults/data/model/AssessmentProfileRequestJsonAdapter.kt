/*
 * Reads and writes AssessmentProfileRequest as a JSON object with four named fields. fromJson
 * matches each key against options by index and passes the value to one of four per-type adapters
 * taken from the supplied Moshi. It builds the object only after the whole JSON object is
 * consumed. toJson writes the fields back in a fixed order through the same adapters.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.AdditionalSettings

/**
 * Moshi adapter for [AssessmentProfileRequest].
 */
public class AssessmentProfileRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssessmentProfileRequest>() {
  /**
   * Positions in this list are the indexes selectName returns, so the when branches in fromJson
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zpfMix",
      "hasDiabetes", "activityGoalSettings", "additionalSettings")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "zpfMix")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasDiabetes")

  /**
   * Unlike the other three fields, an explicit JSON null is accepted here and stored.
   */
  private val nullableActivityGoalSettingsAdapter: JsonAdapter<ActivityGoalSettings?> =
      moshi.adapter(ActivityGoalSettings::class.java, emptySet(), "activityGoalSettings")

  private val additionalSettingsAdapter: JsonAdapter<AdditionalSettings> =
      moshi.adapter(AdditionalSettings::class.java, emptySet(), "additionalSettings")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AssessmentProfileRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AssessmentProfileRequest {
    var zpfMix: List<String>? = null
    var hasDiabetes: Boolean? = null
    var activityGoalSettings: ActivityGoalSettings? = null
    var additionalSettings: AdditionalSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required field fails at once, and the error names the field and
          // the reader path.
          zpfMix = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zpfMix",
              "zpfMix", reader)
        }
        1 -> {
          hasDiabetes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDiabetes",
              "hasDiabetes", reader)
        }
        2 -> {
          activityGoalSettings = nullableActivityGoalSettingsAdapter.fromJson(reader)
        }
        3 -> {
          additionalSettings = additionalSettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("additionalSettings", "additionalSettings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, such as an extra "version" field, are dropped together with their
          // values, and no error is raised.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared: the three required fields
    // throw missingProperty, while activityGoalSettings simply stays null.
    return AssessmentProfileRequest(
        zpfMix = zpfMix ?: throw Util.missingProperty("zpfMix", "zpfMix", reader),
        hasDiabetes = hasDiabetes ?: throw Util.missingProperty("hasDiabetes", "hasDiabetes",
            reader),
        activityGoalSettings = activityGoalSettings,
        additionalSettings = additionalSettings ?: throw Util.missingProperty("additionalSettings",
            "additionalSettings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AssessmentProfileRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zpfMix")
    listOfStringAdapter.toJson(writer, value.zpfMix)
    writer.name("hasDiabetes")
    booleanAdapter.toJson(writer, value.hasDiabetes)
    writer.name("activityGoalSettings")
    // A null value goes to the nullable adapter, which writes it as a JSON null; whether the key
    // is actually kept then depends on the writer's serializeNulls setting.
    nullableActivityGoalSettingsAdapter.toJson(writer, value.activityGoalSettings)
    writer.name("additionalSettings")
    additionalSettingsAdapter.toJson(writer, value.additionalSettings)
    writer.endObject()
  }
}
