package com.belvarex.workshopfinder.model.request

/**
 * Request data for getting all coaches.
 * @param market eg: 'en-us'
 * @param limit eg: '300', nullable
 * @param page eg: '1',  nullable
 */
data class GetAllCoachesRequestModel(
    val market: String = "en-us",
    val limit: Int? = 300,
    val page: Int? = null
)
