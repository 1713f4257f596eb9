/*
 * Retrofit endpoints for the v3 and v4 subcategory lists. Both take headers built by the caller
 * and decode into the same ZpfSubcategoriesResponse shape.
 */
package com.belvarex.food.zeropointfoods.data

import com.belvarex.food.zeropointfoods.data.responses.ZpfSubcategoriesResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface ZeroPointFoodService {

    @GET("/api/v3/cmx/members/~/zpf-subcategories")
    suspend fun getZeroPointSubcategories(
        @HeaderMap headers: Map<String, String>
    ): ZpfSubcategoriesResponse

    @GET("/api/v4/cmx/members/~/zpf-subcategories")
    suspend fun getZeroPointV4Subcategories(
        @HeaderMap headers: Map<String, String>
    ): ZpfSubcategoriesResponse
}
