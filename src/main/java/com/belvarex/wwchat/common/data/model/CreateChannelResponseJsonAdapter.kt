/*
 * Converts CreateChannelResponse to and from a JSON object whose only known key is "group". The
 * nested object is handed to the Group adapter taken from Moshi. Because group has no default, a
 * missing or null value fails the read instead of producing an object.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class CreateChannelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateChannelResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group")

  private val groupAdapter: JsonAdapter<CreateChannelResponse.Group> = moshi.adapter<CreateChannelResponse.Group>(
      CreateChannelResponse.Group::class.java, emptySet(), "group")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateChannelResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateChannelResponse {
    var group: CreateChannelResponse.Group? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "group": null throws at once and names the offending JSON path.
          group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
        }
        -1 -> {
          reader.skipName()
          // Unknown keys and their values are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no "group" key, the read throws a missing-property error here.
    return CreateChannelResponse(
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateChannelResponse?) {
    // This adapter rejects a null top-level value; wrapping it with nullSafe() lets nulls be
    // written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupAdapter.toJson(writer, value.group)
    writer.endObject()
  }
}
