/*
 * Converts WorkshopEventsHeading to and from a JSON object with keys "id", "gruid" and "data".
 * Both string fields share one String adapter, while "data" goes through the SectionTitleData
 * adapter taken from the same Moshi instance. fromJson fills locals in whatever order keys arrive,
 * skips unknown keys, and checks after endObject that all three were present.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkshopsDto_WorkshopEventsHeadingJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkshopsDto.WorkshopEventsHeading>() {
  /**
   * Indices 0, 1 and 2 match the branches in fromJson; any unlisted key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val sectionTitleDataAdapter: JsonAdapter<SectionTitleData> = moshi.adapter(SectionTitleData::class.java, emptySet(), "data")

  /**
   * 56 = 21 for the prefix + 34 for the qualified class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WorkshopsDto.WorkshopEventsHeading").append(')') }

  override fun fromJson(reader: JsonReader): WorkshopsDto.WorkshopEventsHeading {
    var id: String? = null
    var gruid: String? = null
    var data_: SectionTitleData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys throws, naming both the Kotlin property
        // and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> gruid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("gruid", "gruid", reader)
        2 -> data_ = sectionTitleDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorkshopsDto.WorkshopEventsHeading(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkshopsDto.WorkshopEventsHeading?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written as id, gruid, data, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("gruid")
    stringAdapter.toJson(writer, value_.gruid)
    writer.name("data")
    sectionTitleDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
