/*
 * Serves scanned foods by passing the offset straight to the repository, with no filtering or
 * caching of its own.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.model.Food

class ScannedFoodsUseCaseImpl(private val scannedFoodsRepo: ScannedFoodsRepo) : ScannedFoodsUseCase {

    override suspend operator fun invoke(offset: Int): ListResponse<Food> =
        scannedFoodsRepo.getScannedFoods(offset)
}
