/*
 * Describes the JSON shape of a workshops section: a "Heading" object and an "Events" object, each
 * mapped to a nested class whose properties are read only from the exact key names given in @Json.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkshopsDto(
    @Json(name = "Heading") val heading: WorkshopEventsHeading,
    @Json(name = "Events") val workshopEvents: WorkshopEvents
) {

    @JsonClass(generateAdapter = true)
    data class WorkshopEventsHeading(
        @Json(name = "id") val id: String,
        @Json(name = "gruid") val gruid: String,
        @Json(name = "data") val data: SectionTitleData
    )

    @JsonClass(generateAdapter = true)
    data class WorkshopEvents(
        @Json(name = "id") val id: String,
        @Json(name = "data") val data: PlaceholderData
    )
}
