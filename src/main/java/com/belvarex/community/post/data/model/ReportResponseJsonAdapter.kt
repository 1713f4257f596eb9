/*
 * Turns a JSON object into ReportResponse and back, with "meta" as its only required key, and
 * hands the value to the Meta adapter taken from Moshi. Reading skips names it does not know, so
 * {"meta":{...},"x":1} still parses, while a missing "meta" or "meta": null ends in an exception
 * instead of a partial object.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter<Meta>(Meta::class.java,
      emptySet(), "meta")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReportResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReportResponse {
    var meta1: Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          meta1 = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property check runs only after endObject, so the whole object has been consumed
    // before the error is raised.
    return ReportResponse(
        meta = meta1 ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReportResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

}
