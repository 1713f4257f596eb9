/*
 * Declares the Retrofit endpoint for segmented search, where the version enum fills the path
 * segment and the query map supplies every query parameter.
 */
package com.belvarex.activitysearch.network

import com.belvarex.activitysearch.models.UnifiedSegmentedSearchResults
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SearchApi {

    @GET("api/{apiVersion}/search/segmented")
    suspend fun getSegmentedSearchResults(
        @Path("apiVersion") apiVersion: ApiVersion,
        @QueryMap queries: Map<String, String>
    ): UnifiedSegmentedSearchResults

    /**
     * Retrofit turns a non-String path value into text with toString, so V6 puts "V6" in the URL.
     */
    enum class ApiVersion {
        V4,
        V6,
        V7
    }
}
