/*
 * Copies an in-person search request, field by field, into the repository's location search and
 * returns the domain model it produces without changing it.
 */
package com.belvarex.workshopfinder.usecase

import com.belvarex.workshopfinder.model.InPersonSearchDomainModel
import com.belvarex.workshopfinder.model.request.GetInPersonSearchRequest
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository

class GetInPersonWorkshopsUseCase (
    private val workshopFinderRepository: WorkshopFinderRepository
) {
    suspend fun getInPersonWorkshops(input: GetInPersonSearchRequest): InPersonSearchDomainModel {
        // The arguments are named, so reordering the repository parameters cannot silently swap
        // same-typed values such as page, limit and radius, or startDate and endDate.
        return workshopFinderRepository.getInPersonSearchLocations(
            searchText = input.searchText,
            page = input.page,
            limit = input.limit,
            radius = input.radius,
            market = input.market,
            includeLocalVirtual = input.includeLocalVirtual,
            startDate = input.startDate,
            endDate = input.endDate,
            types = input.types
        )
    }
}
