/*
 * Serializable response with a record count and an event list, each null when absent.
 */
package com.belvarex.workshopfinder.network.modelv2

import kotlinx.serialization.Serializable

@Serializable
data class WWEventResponse(
    val totalRecordsFound: Int? = null,
    val events: List<WWEvent>? = null
)
