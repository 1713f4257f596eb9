/*
 * Moshi adapter for @DailyValueQualifier maps that rewrites each key as an MM-dd-yyyy date and
 * keeps its value. Writing such maps is not supported and throws.
 */
package com.belvarex.activity.dashboard.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.belvarex.activity.dashboard.annotations.DailyValueQualifier
import org.joda.time.LocalDate

class DailyValueAdapter {

    @ToJson
    fun toJson(@DailyValueQualifier map: Map<String, Int>): String {
        throw RuntimeException("This adapter does not support toJson for DailyValueQualifier")
    }

    @FromJson
    @DailyValueQualifier
    fun fromJson(dailyValue: Map<String, Int>): Map<String, Int> {
        // If any key fails to parse as a date, the whole input map is returned unchanged rather
        // than partly converted.
        return try {
            buildMap {
                dailyValue.forEach { (key, value) ->
                    val formattedDate = LocalDate(key).toString("MM-dd-yyyy")
                    put(formattedDate, value)
                }
            }
        } catch (exception: Throwable) {
            dailyValue
        }
    }
}
