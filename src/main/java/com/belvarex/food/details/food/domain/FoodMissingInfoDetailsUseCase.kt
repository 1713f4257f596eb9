/*
 * Reports whether a selected portion counts as missing nutrition info, depending on the current
 * region.
 */
package com.belvarex.food.details.food.domain

import com.belvarex.food.foods.model.Portion
import com.belvarex.networking.Region

internal class FoodMissingInfoDetailsUseCase(
    private val regionProvider: Region.Provider
) {
    fun isMissingInfo(selectedPortion: Portion): Boolean {
        // Brazil is exempt; elsewhere a null nutrition block and a null sugar value both count as
        // missing.
        return regionProvider.currentRegion != Region.BRAZIL
                && selectedPortion.nutrition?.sugar == null
    }
}
