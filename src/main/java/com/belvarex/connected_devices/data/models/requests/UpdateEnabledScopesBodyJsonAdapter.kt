/*
 * Reads and writes UpdateEnabledScopesBody as a JSON object whose only key, "enabledScopes", holds
 * an array of strings. That array is handled by a list adapter obtained from Moshi at
 * construction. Other keys are skipped on read, and a missing or null list makes the parse throw.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateEnabledScopesBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateEnabledScopesBody>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(")
      append("UpdateEnabledScopesBody")
      append(')')
  }

  /**
   * "enabledScopes" matches as index 0, and selectName gives -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabledScopes")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "enabledScopes")

  public override fun fromJson(reader: JsonReader): UpdateEnabledScopesBody {
    var enabledScopes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabledScopes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledScopes", "enabledScopes", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after the whole object has been consumed, so an absent key is reported here, not
    // inside the loop.
    return UpdateEnabledScopesBody(
        enabledScopes = enabledScopes ?: throw Util.missingProperty("enabledScopes",
            "enabledScopes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateEnabledScopesBody?) {
    // Writing null is refused, so nullable values need a nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabledScopes")
    listOfStringAdapter.toJson(writer, value_.enabledScopes)
    writer.endObject()
  }
}
