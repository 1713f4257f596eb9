/*
 * Declares the use case that returns scanned foods starting at a given offset.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.model.Food

interface ScannedFoodsUseCase {
    suspend operator fun invoke(offset: Int): ListResponse<Food>
}
