/*
 * Declares the Retrofit calls for barcode lookups: one fetches crowd-sourced foods for a barcode,
 * and the other posts a newly scanned food.
 */
package com.belvarex.food.barcodescanner.data

import com.belvarex.food.common.requests.ScannedFoodRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Network calls for scanning barcodes
 */
interface BarcodeScannerService {

    /**
     * The barcode fills the path segment, and the program plan and source are sent as query
     * parameters.
     */
    @GET("/api/v3/cmx/operations/composed/scanned-foods/{barcode}")
    suspend fun getFoodsByBarcode(
        @Path("barcode") barcode: String,
        @Query("program") programPlan: String,
        @Query("source") source: String
    ): CrowdSourceResponse

    @POST("/api/v3/cmx/members/~/scanned-foods")
    suspend fun createScannedFood(@Body request: ScannedFoodRequest)
}
