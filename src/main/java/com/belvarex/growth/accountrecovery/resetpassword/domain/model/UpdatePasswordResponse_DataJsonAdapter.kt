/*
 * Moshi adapter for UpdatePasswordResponse.Data. It reads and writes a single required boolean
 * under "success" and skips any other keys.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePasswordResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePasswordResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  /**
   * fromJson on this adapter is declared nullable, which is why a JSON null has to be rejected
   * explicitly below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "success")

  override fun toString(): String = "GeneratedJsonAdapter(UpdatePasswordResponse.Data)"

  override fun fromJson(reader: JsonReader): UpdatePasswordResponse.Data {
    var success: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"success":true,"extra":1} gives Data(true), while {"success":null} throws. {}
        // throws missingProperty, so a missing flag never defaults to false.
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePasswordResponse.Data(
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePasswordResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
