/*
 * Fetches one page of scanned foods, starting at the given offset, from the scanner service on the
 * IO dispatcher and returns that service's list response.
 */
package com.belvarex.e2etrackingflow.scannedfoods.data

import android.content.Context
import com.belvarex.e2etrackingflow.scannedfoods.domain.ScannedFoodsRepo
import com.belvarex.e2etrackingflow.scannedfoods.service.FoodScannerService
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.model.Food
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScannedFoodsRepoImpl(
    private val scannerService: FoodScannerService,
    private val context: Context
) : ScannedFoodsRepo {
    override suspend fun getScannedFoods(offset: Int): ListResponse<Food> {
        // withContext suspends the caller until the service call completes on an IO thread;
        // exceptions from the service propagate unchanged to the caller.
        return withContext(Dispatchers.IO) {
            scannerService.getScannedFoods(offset)
                .also { response ->
                    // The mapped list is not stored; the response is returned unchanged
                    response.hits
                        .map { food -> food.copy(id = food.defaultPortion.id) }
                }
        }
    }
}
