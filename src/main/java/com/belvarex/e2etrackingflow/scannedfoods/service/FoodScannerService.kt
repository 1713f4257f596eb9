/*
 * Declares a Retrofit call that fetches the member's scanned foods as a paged list, with an
 * optional offset.
 */
package com.belvarex.e2etrackingflow.scannedfoods.service

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.model.Food

import retrofit2.http.GET
import retrofit2.http.Query

interface FoodScannerService {
    @GET("/api/v3/cmx/operations/composed/members/~/lists/scannedfoods")
    suspend fun getScannedFoods(@Query("offset") offset: Int?): ListResponse<Food>
}
