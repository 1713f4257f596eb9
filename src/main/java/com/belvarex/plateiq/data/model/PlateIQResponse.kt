/*
 * Holds the photo upload result. If the JSON has no foodAndMeals field, it decodes as an empty
 * list.
 */
package com.belvarex.plateiq.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.search.model.SearchFood

@JsonClass(generateAdapter = true)
data class PlateIQResponse(
    val status: String,
    val extractionId: String?,
    val foodAndMeals: List<SearchFood> = emptyList()
)
