/*
 * Converts Joda LocalDate values to and from ISO date text through LocalDate.parse and toString;
 * null is written as an empty string.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate

object LocalDateFactory : JsonFactory<LocalDate> {
  @FromJson
  override fun fromJson(jsonText: String): LocalDate {
    return LocalDate.parse(jsonText)
  }

  @ToJson
  override fun toJson(value: LocalDate?): String {
    return value?.toString() ?: ""
  }
}
