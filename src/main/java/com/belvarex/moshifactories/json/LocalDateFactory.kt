/*
 * Converts Joda LocalDate to and from its ISO date text.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate

object LocalDateFactory : JsonFactory<LocalDate> {

  @ToJson
  override fun toJson(value: LocalDate?) =
    value?.toString()

  @FromJson
  @Throws(JsonDataException::class)
  override fun fromJson(jsonText: String?) =
    try {
      // Malformed text makes LocalDate.parse throw IllegalArgumentException, which is rethrown as
      // JsonDataException so fromJsonOrNull can turn it into null.
      jsonText?.let { LocalDate.parse(it) }
    } catch (e: IllegalArgumentException) {
      throw JsonDataException(e)
    }
}
