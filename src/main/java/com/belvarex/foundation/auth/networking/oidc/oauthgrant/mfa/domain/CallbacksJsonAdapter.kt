/*
 * Reads and writes Callbacks as a JSON object with the keys type, output and input, passing each
 * value to an adapter looked up from the Moshi instance at construction. fromJson walks the
 * object's keys once, routes each through the options table, and checks the required keys only
 * after the whole object has been read. toJson always writes all three keys in a fixed order.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CallbacksJsonAdapter(moshi: Moshi) : JsonAdapter<Callbacks>() {
  /**
   * The order here sets the indexes that selectName returns: type is 0, output is 1 and input is
   * 2. Reordering it would send values to the wrong branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "output", "input")

  private val callbackTypeAdapter: JsonAdapter<CallbackType> =
      moshi.adapter<CallbackType>(CallbackType::class.java, emptySet(), "type")

  private val listOfDataTypesAdapter: JsonAdapter<List<DataTypes>> =
      moshi.adapter<List<DataTypes>>(Types.newParameterizedType(List::class.java,
          DataTypes::class.java), emptySet(), "output")

  /**
   * This is the same List type as the output adapter, but typed nullable so that input may be
   * null.
   */
  private val nullableListOfDataTypesAdapter: JsonAdapter<List<DataTypes>?> =
      moshi.adapter<List<DataTypes>?>(Types.newParameterizedType(List::class.java,
          DataTypes::class.java), emptySet(), "input")

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Callbacks").append(')') }

  override fun fromJson(reader: JsonReader): Callbacks {
    var type: CallbackType? = null
    var output: List<DataTypes>? = null
    var input: List<DataTypes>? = null
    reader.beginObject()
    // If a key appears twice, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key that is not in options. Both the key and its whole
          // value, nested or not, are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for type fails here at once. An absent key fails only when the
          // object is built below.
          type = callbackTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          output = listOfDataTypesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("output", "output", reader)
        }
        2 -> {
          // input is the only key whose value may be null without an error.
          input = nullableListOfDataTypesAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so a missing type or output throws
    // missingProperty, while a missing input just stays null.
    return Callbacks(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        output = output ?: throw Util.missingProperty("output", "output", reader),
        input = input
    )
  }

  override fun toJson(writer: JsonWriter, value_: Callbacks?) {
    if (value_ == null) {
      // A null Callbacks is rejected rather than written as null. Callers that need nullable
      // output must wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    callbackTypeAdapter.toJson(writer, value_.type)
    writer.name("output")
    listOfDataTypesAdapter.toJson(writer, value_.output)
    // The input key is written even when the list is null; how that null value is written is left
    // to the nullable adapter.
    writer.name("input")
    nullableListOfDataTypesAdapter.toJson(writer, value_.input)
    writer.endObject()
  }
}
