/*
 * Converts MagicLinkKeyBody to and from a JSON object with one required string key. fromJson skips
 * unknown names and keeps the last value if key repeats. It fails at two points: a JSON null for
 * key throws at once, and a missing key throws after the object ends. toJson writes only key.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MagicLinkKeyBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MagicLinkKeyBody>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MagicLinkKeyBody").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun fromJson(reader: JsonReader): MagicLinkKeyBody {
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The non-null stringAdapter returns null only for a JSON null, which this line turns into
        // an unexpectedNull error naming key.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // key is still null here only if the name never appeared, because an explicit null already
    // threw above.
    return MagicLinkKeyBody(
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MagicLinkKeyBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
