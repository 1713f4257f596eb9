/*
 * Converts Joda DateTime to and from JSON strings using its ISO text form.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

object DateTimeFactory : JsonFactory<DateTime> {

  @ToJson
  override fun toJson(value: DateTime?) =
    value?.toString()

  @FromJson
  @Throws(JsonDataException::class)
  override fun fromJson(jsonText: String?) =
    try {
      // Malformed text makes DateTime.parse throw IllegalArgumentException, which is rethrown as
      // JsonDataException so Moshi reports a data error.
      jsonText?.let { DateTime.parse(it) }
    } catch (e: IllegalArgumentException) {
      throw JsonDataException(e)
    }
}
