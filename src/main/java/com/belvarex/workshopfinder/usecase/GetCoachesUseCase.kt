/*
 * Passes a coach request model's market, limit and page to the repository and returns its coach
 * list unchanged.
 */
package com.belvarex.workshopfinder.usecase

import com.belvarex.workshopfinder.model.CoachDetails
import com.belvarex.workshopfinder.model.request.GetAllCoachesRequestModel
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository

class GetCoachesUseCase(
   private val workshopFinderRepository: WorkshopFinderRepository
) {

   /**
    * There is no validation or defaulting here, so a null limit or page reaches the repository as
    * null.
    */
   suspend fun getAllCoaches(input: GetAllCoachesRequestModel): List<CoachDetails> {
      return workshopFinderRepository.getAllVirtualCoaches(
         market = input.market,
         limit = input.limit,
         page = input.page
      )
   }
}
