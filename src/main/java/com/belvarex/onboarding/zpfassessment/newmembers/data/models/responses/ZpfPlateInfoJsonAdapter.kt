/*
 * Reads and writes ZpfPlateInfo JSON, using a non-null string adapter for name and a nullable one
 * for imageUrl. Reading tracks both fields, skips unknown keys and fails when name is absent or
 * null, while imageUrl stays null unless given.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZpfPlateInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfPlateInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Kept separate from stringAdapter so a JSON null for imageUrl is accepted instead of raising an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun toString(): String = "GeneratedJsonAdapter(ZpfPlateInfo)"

  override fun fromJson(reader: JsonReader): ZpfPlateInfo {
    reader.beginObject()
    var name: String? = null
    var imageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // name has no default, so a missing key throws here after the whole object is consumed; for
    // example {"imageUrl":"x"} fails.
    return ZpfPlateInfo(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: ZpfPlateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imageUrl")
    // A null imageUrl is passed to the nullable adapter rather than rejected.
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
