/*
 * Converts kotlinx LocalDateTime to and from its ISO text, for example "2020-01-31T10:15:30", and
 * passes null through unchanged in both directions.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlinx.datetime.LocalDateTime

object KotlinxLocalDateTimeFactory {

  @ToJson
  fun toJson(localDateTime: LocalDateTime?): String? {
    return localDateTime?.toString()
  }

  @FromJson
  fun fromJson(dateTimeString: String?): LocalDateTime? {
    return dateTimeString?.let(LocalDateTime::parse)
  }
}
