/*
 * Reads and writes SendbirdMetaData as a JSON object whose one known key, "is_coach", maps to
 * isCoach through a Boolean adapter taken from the supplied Moshi. fromJson ignores any other keys
 * and requires is_coach to be present and non-null. toJson writes just that one key.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendbirdMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendbirdMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_coach")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCoach")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SendbirdMetaData").append(')') }

  override fun fromJson(reader: JsonReader): SendbirdMetaData {
    var isCoach: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here and names both the property and the JSON key. A missing key fails
        // later, when the object is built after endObject.
        0 -> isCoach = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCoach",
            "is_coach", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendbirdMetaData(
        isCoach = isCoach ?: throw Util.missingProperty("isCoach", "is_coach", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers who need null output
   * must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SendbirdMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_coach")
    booleanAdapter.toJson(writer, value_.isCoach)
    writer.endObject()
  }
}
