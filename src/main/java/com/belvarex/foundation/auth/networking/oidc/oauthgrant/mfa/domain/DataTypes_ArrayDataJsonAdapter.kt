/*
 * Reads and writes DataTypes.ArrayData as a JSON object with a name and a value list, using Name
 * and List<Value> adapters obtained from Moshi. On read, both keys are required and unknown keys
 * are ignored. On write, name is emitted first, then value.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DataTypes_ArrayDataJsonAdapter(moshi: Moshi) : JsonAdapter<DataTypes.ArrayData>() {
  /**
   * The index order fixes the branches below: name is 0 and value is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nameAdapter: JsonAdapter<Name> = moshi.adapter<Name>(Name::class.java, emptySet(),
      "name")

  private val listOfValueAdapter: JsonAdapter<List<Value>> =
      moshi.adapter<List<Value>>(Types.newParameterizedType(List::class.java, Value::class.java),
          emptySet(), "value")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("DataTypes.ArrayData").append(')') }

  override fun fromJson(reader: JsonReader): DataTypes.ArrayData {
    var name: Name? = null
    var value_: List<Value>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          // An explicit null list fails at once. The error names the property value__ with the
          // JSON name value.
          value_ = listOfValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
              "value", reader)
        }
      }
    }
    reader.endObject()
    // For example, an object that holds name and an unknown key but no value skips the unknown
    // key, leaves value_ null and throws missingProperty for value.
    return DataTypes.ArrayData(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DataTypes.ArrayData?) {
    if (value_ == null) {
      // A null ArrayData is rejected; wrap the adapter with nullSafe to allow writing null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("value")
    listOfValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
