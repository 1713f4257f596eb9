/*
 * Groups a full week of day item lists, one per weekday, each mapped to an upper-case JSON name
 * such as "MONDAY". Any day not passed to the constructor gets an empty day.
 */
package com.belvarex.food.mealplanning.editplan.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlanRequestBody(
  @Json(name = "MONDAY") val monday: DayResponseMetaData = DayResponseMetaData(),
  @Json(name = "TUESDAY") val tuesday: DayResponseMetaData = DayResponseMetaData(),
  @Json(name = "WEDNESDAY") val wednesday: DayResponseMetaData = DayResponseMetaData(),
  @Json(name = "THURSDAY") val thursday: DayResponseMetaData = DayResponseMetaData(),
  @Json(name = "FRIDAY") val friday: DayResponseMetaData = DayResponseMetaData(),
  @Json(name = "SATURDAY") val saturday: DayResponseMetaData = DayResponseMetaData(),
  @Json(name = "SUNDAY") val sunday: DayResponseMetaData = DayResponseMetaData()
)
