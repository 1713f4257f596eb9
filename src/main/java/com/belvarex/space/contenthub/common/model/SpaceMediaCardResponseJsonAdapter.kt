/*
 * Converts SpaceMediaCardResponse to and from a JSON object whose only known key, data, holds a
 * SpaceMediaCardData decoded by the adapter Moshi supplies for that type. Unknown keys are
 * skipped, and data must be present and non-null, otherwise reading throws.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpaceMediaCardResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SpaceMediaCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val spaceMediaCardDataAdapter: JsonAdapter<SpaceMediaCardData> =
    moshi.adapter(SpaceMediaCardData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SpaceMediaCardResponse {
    var data: SpaceMediaCardData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws at once; if the key repeats, the last value wins.
        0 -> data = spaceMediaCardDataAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("data_", "data", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key is reported only here, after the whole object has been consumed.
    return SpaceMediaCardResponse(
      data
          ?: throw Util.missingProperty("data_", "data", reader),
    )
  }

  /**
   * Always writes the single data key; a null response throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SpaceMediaCardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    spaceMediaCardDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String {
    return ("GeneratedJsonAdapter("
      + "SpaceMediaCardResponse" + ')')
  }
}
