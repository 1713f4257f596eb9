/*
 * JSON model holding a required first healthy eating date and a second, nullable date.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstHealthyEatingZoneDate(
                val firstHealthyEatingDate: String,
                val firstHealthyEatingDate2020: String? = null) {

}
