/*
 * Declares suspend operations for the member's own foods (create, update, paged listing) and for
 * scanned and crowdsourced foods (create, report, select).
 */
package com.belvarex.food.foods.data

import android.content.Context
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface FoodRepository {
    suspend fun createMemberFood(request: FoodItemRequest): Food
    suspend fun updateMemberFood(id: String, request: FoodItemRequest): Food
    suspend fun getMemberFoods(
        offset: Int,
        context: Context,
        forceNetwork: Boolean
    ): SearchResults<SearchFood>

    suspend fun createScannedFood(request: ScannedFoodRequest): ResponseBody
    /**
     * The crowdsourced calls identify a food by id and version, take a prebuilt request body and
     * return the raw response body.
     */
    suspend fun reportCrowdsourcedFood(
        id: String,
        version: String,
        requestBody: RequestBody
    ): ResponseBody

    suspend fun selectCrowdsourcedFood(
        id: String,
        version: String,
        requestBody: RequestBody
    ): ResponseBody
}
