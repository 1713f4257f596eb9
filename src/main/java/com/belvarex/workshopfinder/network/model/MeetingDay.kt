/*
 * Describes a meeting's day by numeric id, name and abbreviation, all required.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingDay(
    val abbr: String,
    val id: Long,
    val name: String
)
