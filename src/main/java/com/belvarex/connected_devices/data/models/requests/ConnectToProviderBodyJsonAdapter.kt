/*
 * Reads and writes ConnectToProviderBody as a JSON object with one "scopes" array of strings.
 * Reading matches each key against a prebuilt options table and passes the "scopes" value to a
 * list adapter taken from the Moshi instance at construction. Writing always emits that one key
 * through the same adapter.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConnectToProviderBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectToProviderBody>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("ConnectToProviderBody")
      append(')')
  }

  /**
   * Index 0 is the "scopes" branch in fromJson, and selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scopes")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "scopes")

  public override fun fromJson(reader: JsonReader): ConnectToProviderBody {
    var scopes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "scopes" key with a null value fails at once.
        0 -> scopes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes", "scopes", reader)
        -1 -> {
          // Unknown keys are dropped along with their values, so extra fields in the input do not
          // break the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectToProviderBody(
        scopes = scopes ?: throw Util.missingProperty("scopes", "scopes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConnectToProviderBody?) {
    // Null is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scopes")
    listOfStringAdapter.toJson(writer, value_.scopes)
    writer.endObject()
  }
}
