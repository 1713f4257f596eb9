/*
 * Converts SectionTitleBlock to and from a JSON object with the keys "id", "gruid" and "data". One
 * String adapter serves both id and gruid, and the SectionTitleData adapter handles the nested
 * object. Both are resolved once, when this adapter is built. fromJson accepts the keys in any
 * order and skips unknown ones. It throws when any of the three is null or absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SectionTitleBlockJsonAdapter(moshi: Moshi) : JsonAdapter<SectionTitleBlock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val sectionTitleDataAdapter: JsonAdapter<SectionTitleData> =
      moshi.adapter<SectionTitleData>(SectionTitleData::class.java, emptySet(), "data")

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 closing paren.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SectionTitleBlock").append(')')
    }

  override fun fromJson(reader: JsonReader): SectionTitleBlock {
    reader.beginObject()
    var id: String? = null
    var gruid: String? = null
    var data: SectionTitleData? = null
    while (reader.hasNext()) {
      // Indices 0, 1 and 2 match "id", "gruid" and "data" in options. -1 means the key is not
      // listed.
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            gruid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("gruid", "gruid", reader)
        }
        2 -> {
            data = sectionTitleDataAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionTitleBlock(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionTitleBlock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the fixed order id, gruid, data, whatever order they were read
    // in.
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
