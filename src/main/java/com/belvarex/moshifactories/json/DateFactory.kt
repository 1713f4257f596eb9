/*
 * Converts java.util.Date to and from JSON strings. Writing uses Date.toString, and reading uses
 * the lenient Date.parse.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.util.Date

object DateFactory : JsonFactory<Date> {

  @ToJson
  override fun toJson(value: Date?) =
    value?.toString()

  @FromJson
  @Throws(JsonDataException::class)
  override fun fromJson(jsonText: String?) =
    try {
      jsonText?.let { Date(Date.parse(it)) }
    } catch (e: IllegalArgumentException) {
      // Unparseable text surfaces as JsonDataException, so fromJsonOrNull maps it to null.
      throw JsonDataException(e)
    }
}
