/*
 * Reads and writes CheckEmailResponse as a JSON object with one required field, "status", whose
 * value is converted by the CheckEmailStatus adapter taken from the supplied Moshi. Unknown names
 * are skipped, and a null or missing status fails the read.
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckEmailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckEmailResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("status")

  /**
   * Resolved once at construction, so the Moshi passed in must already be able to convert
   * CheckEmailStatus.
   */
  private val checkEmailStatusAdapter: JsonAdapter<CheckEmailStatus> =
      moshi.adapter(CheckEmailStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): CheckEmailResponse {
    var status: CheckEmailStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = checkEmailStatusAdapter.fromJson(reader)
          // An explicit JSON null, e.g. {"status":null}, is rejected here rather than after the
          // object ends.
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (status == null) {
      throw Util.missingProperty("status", "status", reader)
    }
    return CheckEmailResponse(status)
  }

  override fun toJson(writer: JsonWriter, value_: CheckEmailResponse?) {
    // Writing a null response is refused; callers use nullSafe() for that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    checkEmailStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CheckEmailResponse)"
}
