/*
 * Declares the Retrofit endpoint for content search. The page and request id go as query
 * parameters and the screen name as a header.
 */
package com.belvarex.space.contenthub.search.network

import com.belvarex.space.contenthub.search.model.ContentHubSearchResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ContentHubSearchService {

    /**
     * Retrofit leaves a null query or requestId out of the URL.
     */
    @GET("/api/v1/space/search/content")
    suspend fun getContent(
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("requestId") requestId: String?,
        @Header("X-ScreenName") screenName: String
    ): ContentHubSearchResponse

}
