/*
 * Reads and writes UpdatePasswordRequest as a JSON object, using one shared String adapter for all
 * three fields. fromJson collects the fields into nullable locals while it scans the names. It
 * builds the request only after endObject. toJson writes the names in the fixed order uuid, token,
 * password.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePasswordRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePasswordRequest>() {
  /**
   * The order here sets the selectName results 0, 1 and 2 that fromJson switches on, so reordering
   * it breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid",
      "token",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "uuid")

  override fun toString(): String = "GeneratedJsonAdapter(UpdatePasswordRequest)"

  override fun fromJson(reader: JsonReader): UpdatePasswordRequest {
    var uuid: String? = null
    var token: String? = null
    var password: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here. An absent key is caught after the loop by
        // missingProperty. A duplicate key overwrites the earlier value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        2 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped together with their values, so extra fields do not make
          // parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePasswordRequest(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
