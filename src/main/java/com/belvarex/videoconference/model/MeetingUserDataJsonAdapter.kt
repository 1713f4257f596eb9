/*
 * Reads and writes MeetingUserData as a JSON object with one required string key, firstName.
 * fromJson walks the object's keys, skips any it does not know, and throws when firstName is JSON
 * null or absent. toJson emits that single key through the same String adapter. An empty first
 * name, as the User-based constructor can produce, is a valid non-null value and round-trips
 * unchanged.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class MeetingUserDataJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingUserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firstName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MeetingUserData").append(')') }

  override fun fromJson(reader: JsonReader): MeetingUserData {
    var firstName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated firstName key overwrites the earlier value, so the last one read is used.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeetingUserData(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeetingUserData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.endObject()
  }
}
