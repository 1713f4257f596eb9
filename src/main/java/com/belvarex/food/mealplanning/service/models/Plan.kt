/*
 * Holds one DayResponse per weekday, mapped from upper-case JSON keys such as MONDAY. Any day
 * missing from the JSON falls back to an empty DayResponse(), built with that class's own
 * defaults.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "MONDAY")
    val monday: DayResponse = DayResponse(),
    @Json(name = "TUESDAY")
    val tuesday: DayResponse = DayResponse(),
    @Json(name = "WEDNESDAY")
    val wednesday: DayResponse = DayResponse(),
    @Json(name = "THURSDAY")
    val thursday: DayResponse = DayResponse(),
    @Json(name = "FRIDAY")
    val friday: DayResponse = DayResponse(),
    @Json(name = "SATURDAY")
    val saturday: DayResponse = DayResponse(),
    @Json(name = "SUNDAY")
    val sunday: DayResponse = DayResponse()
)
