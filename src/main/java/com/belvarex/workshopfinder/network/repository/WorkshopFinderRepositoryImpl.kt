/*
 * Adapts WorkshopFinderService calls to the WorkshopFinderRepository interface and converts
 * network responses with WorkshopFinderMapper. The coach and in-person searches wrap both the
 * service request and the mapping in withContext on the injected dispatcher. The zip code lookup
 * stays in the caller's context.
 */
package com.belvarex.workshopfinder.network.repository

import com.belvarex.workshopfinder.model.CoachDetails
import com.belvarex.workshopfinder.model.InPersonSearchDomainModel
import com.belvarex.workshopfinder.network.mapper.WorkshopFinderMapper
import com.belvarex.workshopfinder.network.service.WorkshopFinderService
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WorkshopFinderRepositoryImpl internal constructor(
    private val workshopService: WorkshopFinderService,
    private val dispatcher: CoroutineDispatcher,
) : WorkshopFinderRepository {

    override suspend fun getAllVirtualCoaches(market: String, limit: Int?, page: Int?): List<CoachDetails> =
        withContext(dispatcher) {
            // Only the coachesResponse field of the response reaches the mapper. A null limit or
            // page is forwarded to the service unchanged.
            WorkshopFinderMapper.mapToListCoachDetails(
                workshopService.getAllVirtualCoaches(market, limit, page).coachesResponse
            )
        }

    /**
     * Falls back to an empty string when the response carries no zip.
     */
    override suspend fun getUserLocationZipCode(market: String): String =
        workshopService.getUserLocationZipCode(market).zip ?: ""

    override suspend fun getInPersonSearchLocations(
        searchText: String,
        page: Int,
        limit: Int,
        radius: Int,
        market: String,
        includeLocalVirtual: Boolean,
        startDate: String,
        endDate: String,
        types: List<String>
    ): InPersonSearchDomainModel = withContext(dispatcher){
        // The types list goes to the service as one comma-joined string, so listOf("a", "b") is
        // sent as "a,b". The other arguments keep the service's parameter order.
        WorkshopFinderMapper.mapToInPersonSearchDomain(
            workshopService.getInPersonSearchLocations(
                searchText,
                page,
                limit,
                radius,
                market,
                includeLocalVirtual,
                startDate,
                endDate,
                types.joinToString(",")
            )
        )
    }
}
