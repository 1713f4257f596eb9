/*
 * Converts UserResponse to and from a JSON object with a single settings key, passing the nested
 * value to the adapter Moshi supplies for Settings, which in turn reads health. Unknown keys are
 * skipped, and a missing or null settings key yields a null property.
 */
package com.belvarex.mobile.settings.menopause.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings")

  private val nullableSettingsAdapter: JsonAdapter<Settings?> = moshi.adapter(Settings::class.java,
      emptySet(), "settings")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UserResponse {
    var settings: Settings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the settings key is repeated, each occurrence overwrites the previous one, so the
        // last one wins.
        0 -> settings = nullableSettingsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserResponse(
      settings = settings
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserResponse?) {
    // A null UserResponse throws; only the nested settings value may be written as null here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableSettingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
