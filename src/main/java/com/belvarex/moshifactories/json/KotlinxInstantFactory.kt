/*
 * Writes kotlinx Instant values as ISO-8601 text and parses that text back, passing null through
 * unchanged in both directions.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlinx.datetime.Instant

object KotlinxInstantFactory {

  @ToJson
  fun toJson(instant: Instant?): String? {
    return instant?.toString()
  }

  @FromJson
  fun fromJson(dateTimeString: String?): Instant? {
    return dateTimeString?.let(Instant::parse)
  }
}
