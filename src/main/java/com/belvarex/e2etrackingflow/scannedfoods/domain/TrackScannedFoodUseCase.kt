/*
 * Declares the use case that tracks a scanned food, returning its details or null.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.food.common.Arguments
import com.belvarex.food.details.food.domain.FoodItemDetails

interface TrackScannedFoodUseCase {
    suspend operator fun invoke(arguments: Arguments): FoodItemDetails?
}
