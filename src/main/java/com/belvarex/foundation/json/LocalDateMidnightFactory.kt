/*
 * Moshi adapter for Qualifier-tagged dates sent as date-times: reading drops the time, and writing
 * emits UTC midnight of the date.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

object LocalDateMidnightFactory : JsonFactory<LocalDate> {
  @FromJson
  @Qualifier
  override fun fromJson(jsonText: String): LocalDate {
    // The date is taken in the offset parsed from the text, not converted to UTC.
    return DateTime.parse(jsonText).toLocalDate()
  }

  @ToJson
  override fun toJson(@Qualifier value: LocalDate?): String {
    return value?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.toString() ?: ""
  }

  @JsonQualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Qualifier
}
