/*
 * Declares the Retrofit call for segmented food search: the ApiVersion value fills the version
 * segment of the path, and the string query map supplies every search parameter.
 */
package com.belvarex.e2etrackingflow.data

import com.squareup.moshi.JsonClass
import com.belvarex.search.model.SegmentedSearchResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface FoodSearchService {

    @GET("/api/{apiVersion}/search/segmented")
    suspend fun getSegmentedResults(
        @Path("apiVersion") apiVersion: ApiVersion,
        @QueryMap queries: Map<String, String>,
    ): SegmentedSearchResult

    @JsonClass(generateAdapter = false)
    enum class ApiVersion {
        V3,
        V4,
        V5,
        V6,
        V7,
    }
}
