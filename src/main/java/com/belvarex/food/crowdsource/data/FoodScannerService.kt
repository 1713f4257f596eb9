/*
 * Declares the Retrofit endpoints for posting a scanned food and for posting activities against
 * one version of a crowdsourced food. Each call suspends and returns the raw response body, so any
 * parsing is left to the caller.
 */
package com.belvarex.food.crowdsource.data

import com.belvarex.food.common.requests.ScannedFoodRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FoodScannerService {

    @POST("/api/v3/cmx/members/~/scanned-foods")
    suspend fun createScannedFood(@Body request: ScannedFoodRequest): ResponseBody

    @POST("/api/v3/crowdsourced-foods/{foodId}/{versionId}/activities")
    suspend fun reportCrowdsourceFood(@Path("foodId") foodId: String, @Path("versionId") versionId: String, @Body requestBody: RequestBody): ResponseBody

    /**
     * Posts to the same activities path as reportCrowdsourceFood, so the two calls differ only in
     * the body the caller builds.
     */
    @POST("/api/v3/crowdsourced-foods/{foodId}/{versionId}/activities")
    suspend fun selectCrowdsourceFood(@Path("foodId") foodId: String, @Path("versionId") versionId: String, @Body requestBody: RequestBody): ResponseBody

}
