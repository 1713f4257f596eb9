/*
 * Converts HealthConnectSteps to and from a JSON object using Moshi. fromJson matches each key
 * against options by index and sends the value to the matching delegate adapter. It skips keys it
 * does not know along with their values. date and steps must be present and non-null or a
 * JsonDataException is thrown, but source may be missing or null. toJson writes source, date and
 * steps in that order.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class HealthConnectStepsJsonAdapter(moshi: Moshi) : JsonAdapter<HealthConnectSteps>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "date", "steps")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "steps")

  public override fun toString(): String = "GeneratedJsonAdapter(HealthConnectSteps)"

  public override fun fromJson(reader: JsonReader): HealthConnectSteps {
    var source: String? = null
    var date: String? = null
    var steps: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike date and steps, source has no null check, so an explicit null and an absent key
        // both give null.
        0 -> source = nullableStringAdapter.fromJson(reader)
        1 -> {
          date = stringAdapter.fromJson(reader)
          if (date == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }
        }
        2 -> {
          steps = longAdapter.fromJson(reader)
          if (steps == null) {
            throw Util.unexpectedNull("steps", "steps", reader)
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
    // date and steps have no defaults, so a missing key fails here, after the whole object has
    // been consumed.
    return HealthConnectSteps(
        source = source,
        date = date ?: throw Util.missingProperty("date", "date", reader),
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HealthConnectSteps?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    // A null source is still handed to the writer, and whether the key appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("steps")
    longAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
