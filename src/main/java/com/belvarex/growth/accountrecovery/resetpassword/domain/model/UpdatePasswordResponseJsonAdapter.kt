/*
 * Moshi adapter for UpdatePasswordResponse. It reads one required "data" object and hands its
 * contents to the Data adapter obtained from Moshi. It writes the object back under the same name.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePasswordResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePasswordResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * This adapter is looked up from the Moshi instance, so parsing the nested fields depends on
   * that instance supplying an adapter for UpdatePasswordResponse.Data.
   */
  private val dataAdapter: JsonAdapter<UpdatePasswordResponse.Data> =
      moshi.adapter<UpdatePasswordResponse.Data>(UpdatePasswordResponse.Data::class.java, emptySet(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(UpdatePasswordResponse)"

  override fun fromJson(reader: JsonReader): UpdatePasswordResponse {
    var data_: UpdatePasswordResponse.Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "data": null throws unexpectedNull here. An object without "data" throws missingProperty
        // after endObject. Other keys are skipped.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePasswordResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePasswordResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
