/*
 * Converts HealthConnectWeight to and from a JSON object using Moshi. fromJson matches each key to
 * its index in options, reads date through the string delegate and weightKg through the double
 * delegate, and skips any other key along with its value. Both fields are required. A JSON null
 * throws as soon as it is read, and a missing key throws once the object has been consumed. toJson
 * writes date and then weightKg.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class HealthConnectWeightJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthConnectWeight>() {
  /**
   * The order date, weightKg sets the indexes 0 and 1 that fromJson branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "weightKg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "weightKg")

  public override fun toString(): String = "GeneratedJsonAdapter(HealthConnectWeight)"

  public override fun fromJson(reader: JsonReader): HealthConnectWeight {
    var date: String? = null
    var weightKg: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = stringAdapter.fromJson(reader)
          if (date == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }
        }
        1 -> {
          weightKg = doubleAdapter.fromJson(reader)
          if (weightKg == null) {
            throw Util.unexpectedNull("weightKg", "weightKg", reader)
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
    return HealthConnectWeight(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        weightKg = weightKg ?: throw Util.missingProperty("weightKg", "weightKg", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HealthConnectWeight?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("weightKg")
    // weightKg has the non-null type Double here, so the double delegate is handed a number to
    // write.
    doubleAdapter.toJson(writer, value_.weightKg)
    writer.endObject()
  }
}
