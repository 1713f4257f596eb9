/*
 * Reads and writes WorkshopsDto as a JSON object with keys "Heading" and "Events", handing each
 * value to the Moshi adapter for its nested type. fromJson collects both fields in nullable locals
 * while scanning keys, then builds the object only after the closing brace, so either key may come
 * first. toJson emits them in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkshopsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WorkshopsDto>() {
  /**
   * selectName returns the index in this list, 0 for "Heading" and 1 for "Events", or -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Heading", "Events")

  private val workshopEventsHeadingAdapter: JsonAdapter<WorkshopsDto.WorkshopEventsHeading> =
      moshi.adapter(WorkshopsDto.WorkshopEventsHeading::class.java, emptySet(), "heading")

  private val workshopEventsAdapter: JsonAdapter<WorkshopsDto.WorkshopEvents> =
      moshi.adapter(WorkshopsDto.WorkshopEvents::class.java, emptySet(), "workshopEvents")

  /**
   * 34 is the exact length of the result: 21 for the prefix, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WorkshopsDto").append(')') }

  override fun fromJson(reader: JsonReader): WorkshopsDto {
    var heading: WorkshopsDto.WorkshopEventsHeading? = null
    var workshopEvents: WorkshopsDto.WorkshopEvents? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once; if the key repeats, the later value replaces the earlier
        // one.
        0 -> heading = workshopEventsHeadingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("heading", "Heading", reader)
        1 -> workshopEvents = workshopEventsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("workshopEvents", "Events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which is reported as a missing property
    // rather than as an unexpected null.
    return WorkshopsDto(
        heading = heading ?: throw Util.missingProperty("heading", "Heading", reader),
        workshopEvents = workshopEvents ?: throw Util.missingProperty("workshopEvents", "Events",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkshopsDto?) {
    // Null is rejected here; wrapping the adapter with nullSafe writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Heading")
    workshopEventsHeadingAdapter.toJson(writer, value_.heading)
    writer.name("Events")
    workshopEventsAdapter.toJson(writer, value_.workshopEvents)
    writer.endObject()
  }
}
