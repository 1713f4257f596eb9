/*
 * Removes a scanned food by loading its details into the details use case, then deleting.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.food.common.Arguments

class RemoveScannedFoodUseCaseImpl(
    private val detailsUseCase: FoodDetailsUseCase,
) : RemoveScannedFoodUseCase {

    override suspend operator fun invoke(arguments: Arguments) {
        // Loading runs before delete(), which takes no arguments of its own.
        detailsUseCase.load(arguments)
        detailsUseCase.delete()
    }
}
