/*
 * Converts kotlinx LocalDate to and from ISO date strings such as "2020-01-31", and neither method
 * accepts null.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlinx.datetime.LocalDate

object KotlinxLocalDateFactory {

  @ToJson
  fun toJson(localDate: LocalDate): String {
    return localDate.toString()
  }

  @FromJson
  fun fromJson(dateString: String): LocalDate {
    return LocalDate.parse(dateString)
  }
}
