/*
 * Deprecated RxJava Retrofit interface that fetches the content-hub landing data, a published
 * secondary page and a single media card. Each call returns a Single. The secondary-page request
 * matches CoContentHubService's in URL, query and header.
 */
package com.belvarex.space.contenthub.landing.network

import com.belvarex.space.contenthub.common.model.ContentHubLandingResponse
import com.belvarex.space.contenthub.common.model.ContentHubSecondaryResponse
import com.belvarex.space.contenthub.common.model.SpaceMediaCardResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

@Deprecated("")
interface ContentHubService {
    @GET("/api/v1/space/projects/content-hub")
    fun getContentHubLandingData(
        @Header("X-ScreenName")
        screenName: String,
    ): Single<ContentHubLandingResponse>

    @GET("/api/v1/space/projects/{path}/published")
    fun getSecondaryPageData(
        @Path(value = "path", encoded = true)
        path: String,
        @Query("format")
        format: String,
        @Header("X-ScreenName")
        screenName: String,
    ): Single<ContentHubSecondaryResponse>

    /**
     * The id is inserted already encoded, so Retrofit does not escape characters such as slashes
     * in it.
     */
    @GET("/api/v1/space/card/{id}")
    fun getSpaceMediaCard(
        @Path(value = "id", encoded = true)
        id: String
    ): Single<SpaceMediaCardResponse>
}
