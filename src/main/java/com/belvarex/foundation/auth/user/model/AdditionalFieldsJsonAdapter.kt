/*
 * Converts AdditionalFields to and from a JSON object whose only recognised key is "settings",
 * passing the nested value to Moshi's adapter for Settings. While reading, a bitmask records
 * whether "settings" appeared. If it did, the plain constructor is used. If not, Kotlin's
 * default-argument constructor is looked up once by reflection and cached.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AdditionalFieldsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdditionalFields>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings")

  private val nullableSettingsAdapter: JsonAdapter<Settings?> = moshi.adapter(Settings::class.java,
      emptySet(), "settings")

  @Volatile
  private var constructorRef: Constructor<AdditionalFields>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdditionalFields").append(')') }

  override fun fromJson(reader: JsonReader): AdditionalFields {
    var settings: Settings? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            settings = nullableSettingsAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than "settings" are consumed together with their values, so extra server
          // fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 1.inv() means only bit 0 was cleared, so "settings" was read, even if its value was JSON
    // null.
    if (mask0 == 1.inv()) {
      return AdditionalFields(
        settings = settings
      )
    }
    val localConstructor: Constructor<AdditionalFields> = this.constructorRef ?:
        AdditionalFields::class.java.getDeclaredConstructor(Settings::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // mask0 is still -1 here, so Kotlin applies the default null for settings.
    return localConstructor.newInstance(
      settings,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdditionalFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableSettingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
