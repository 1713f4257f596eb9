/*
 * Converts Joda DateTime values to and from ISO-8601 text through DateTime.parse and toString,
 * writing null as an empty string.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

object DateTimeFactory : JsonFactory<DateTime> {
  @FromJson
  override fun fromJson(jsonText: String): DateTime {
    return DateTime.parse(jsonText)
  }

  @ToJson
  override fun toJson(value: DateTime?): String {
    return value?.toString() ?: ""
  }
}
