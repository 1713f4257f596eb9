/*
 * Tracks a scanned food by loading its details from the arguments into the details use case, then
 * calling track.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.food.common.Arguments
import com.belvarex.food.details.food.domain.FoodItemDetails

class TrackScannedFoodUseCaseImpl(
    private val detailsUseCase: FoodDetailsUseCase,
) : TrackScannedFoodUseCase {

    override suspend operator fun invoke(arguments: Arguments): FoodItemDetails? {
        // Loading runs before track(), which takes no arguments; its nullable result is returned
        // unchanged.
        detailsUseCase.load(arguments)
        return detailsUseCase.track()
    }
}
