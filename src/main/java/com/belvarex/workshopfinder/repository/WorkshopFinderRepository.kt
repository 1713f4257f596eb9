/*
 * Declares the suspending data contract that the workshop-finder use cases call: listing virtual
 * coaches, searching in-person locations and looking up the user's zip code for a market.
 */
package com.belvarex.workshopfinder.repository

import com.belvarex.workshopfinder.model.CoachDetails
import com.belvarex.workshopfinder.model.InPersonSearchDomainModel

interface WorkshopFinderRepository {
    /**
     * Limit and page are nullable, so callers can pass no paging values.
     */
    suspend fun getAllVirtualCoaches(
        market: String,
        limit: Int?,
        page: Int?
    ): List<CoachDetails>

    suspend fun getInPersonSearchLocations(
            searchText: String,
            page: Int,
            limit: Int,
            radius: Int,
            market: String,
            includeLocalVirtual: Boolean,
            startDate: String,
            endDate: String,
            types: List<String>
    ): InPersonSearchDomainModel

    suspend fun getUserLocationZipCode(market: String): String
}
