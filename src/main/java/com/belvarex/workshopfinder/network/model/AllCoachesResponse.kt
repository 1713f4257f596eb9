/*
 * Wraps the list of coaches returned in one JSON object.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllCoachesResponse(
    val coachesResponse: List<CoachResponse>
)
