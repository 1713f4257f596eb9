/*
 * Asks the repository for the user's location zip code, always for the en-US market.
 */
package com.belvarex.workshopfinder.usecase

import com.belvarex.workshopfinder.repository.WorkshopFinderRepository

class GetUserLocationZipCodeUseCase (
    private val workshopFinderRepository: WorkshopFinderRepository
) {
    suspend fun getUserLocationZipCode(): String {
        return workshopFinderRepository.getUserLocationZipCode(
            market = "en-US"
        )
    }
}
