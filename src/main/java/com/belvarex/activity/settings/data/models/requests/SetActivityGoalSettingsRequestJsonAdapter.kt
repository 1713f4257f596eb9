/*
 * Reads and writes SetActivityGoalSettingsRequest as a JSON object with one required key. Unlike
 * the other settings adapters, this field adapter is non-null. Reading fails on a JSON null value,
 * and it fails after the object ends if the key never appeared; unknown keys are skipped.
 */
package com.belvarex.activity.settings.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

class SetActivityGoalSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetActivityGoalSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activityGoalSettings")

  private val activityGoalSettingsAdapter: JsonAdapter<ActivityGoalSettings> =
      moshi.adapter(ActivityGoalSettings::class.java, emptySet(), "activityGoalSettings")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SetActivityGoalSettingsRequest")
          .append(')') }

  override fun fromJson(reader: JsonReader): SetActivityGoalSettingsRequest {
    var activityGoalSettings: ActivityGoalSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws right here, naming the key and the reader's path, instead of
          // waiting for the end of the object.
          activityGoalSettings = activityGoalSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityGoalSettings",
              "activityGoalSettings", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null at this point means the key was absent, and that is reported as a missing property.
    return SetActivityGoalSettingsRequest(
        activityGoalSettings = activityGoalSettings ?: throw Util.missingProperty("activityGoalSettings",
            "activityGoalSettings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetActivityGoalSettingsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityGoalSettings")
    // No null check is needed here because the request's property is non-null.
    activityGoalSettingsAdapter.toJson(writer, value_.activityGoalSettings)
    writer.endObject()
  }
}
