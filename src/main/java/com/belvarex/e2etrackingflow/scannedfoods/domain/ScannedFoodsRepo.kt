/*
 * Abstracts the source of scanned foods, fetched from an offset as a list response.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.model.Food

interface ScannedFoodsRepo {
    suspend fun getScannedFoods(offset: Int): ListResponse<Food>
}
