/*
 * Retrofit coroutine call that fetches a published project page. The path is inserted already
 * encoded, so any slashes in it become URL segments. The format goes into the query and the screen
 * name into a header.
 */
package com.belvarex.space.contenthub.landing.network

import com.belvarex.space.contenthub.common.model.ContentHubSecondaryResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CoContentHubService {
    @GET("/api/v1/space/projects/{path}/published")
    suspend fun getSecondaryPageData(
        @Path(value = "path", encoded = true)
        path: String,
        @Query("format")
        format: String,
        @Header("X-ScreenName")
        screenName: String
    ): ContentHubSecondaryResponse
}
