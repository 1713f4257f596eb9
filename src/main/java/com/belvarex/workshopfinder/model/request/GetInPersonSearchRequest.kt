package com.belvarex.workshopfinder.model.request

/**
 * Only searchText, includeLocalVirtual, startDate and endDate need values; page starts at zero,
 * and an empty types list is sent as given.
 */
data class GetInPersonSearchRequest(
    val searchText: String,
    val page: Int = 0,// start at 0
    val limit: Int = 10,// default  value
    val radius: Int = 100,// default  value
    val market: String = "en-us", // default value
    val includeLocalVirtual: Boolean,
    val startDate: String,
    val endDate: String,
    val types: List<String> = emptyList()
)
