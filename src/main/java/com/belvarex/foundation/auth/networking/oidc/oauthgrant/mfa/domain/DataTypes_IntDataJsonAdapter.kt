/*
 * Reads and writes DataTypes.IntData as a JSON object with a name and an integer value, using the
 * Name and Int adapters obtained from Moshi. fromJson requires both keys and skips any other key.
 * toJson writes name first, then value.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DataTypes_IntDataJsonAdapter(moshi: Moshi) : JsonAdapter<DataTypes.IntData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nameAdapter: JsonAdapter<Name> = moshi.adapter<Name>(Name::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "value")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("DataTypes.IntData").append(')') }

  override fun fromJson(reader: JsonReader): DataTypes.IntData {
    var name: Name? = null
    // This is held as Int? so that an absent key can be told apart from a value that was read. It
    // becomes IntData's Int only after the loop.
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields never cause a failure.
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          // An explicit null for value fails here. The error names the property value__ with the
          // JSON name value.
          value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
      }
    }
    reader.endObject()
    // If either key is missing, missingProperty is thrown for the first absent one, checking name
    // before value.
    return DataTypes.IntData(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DataTypes.IntData?) {
    if (value_ == null) {
      // A null IntData is rejected; wrap the adapter with nullSafe to allow writing null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
