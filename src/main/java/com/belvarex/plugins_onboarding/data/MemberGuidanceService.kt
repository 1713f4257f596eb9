/*
 * Retrofit endpoints for member guidance collections: list them, fetch one by slug, and report a
 * collection as completed, with v1 and v2 variants of the list and completion calls. As suspend
 * functions returning bodies, a non-2xx response throws instead of returning, and path values are
 * URL-encoded.
 */
package com.belvarex.plugins_onboarding.data

import com.belvarex.tutorial.model.GuidanceCollectionResponse
import com.belvarex.tutorial.model.SingleGuidanceCollectionResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MemberGuidanceService {

    @GET("v1/guidance/collections")
    suspend fun getGuidanceCollections(): GuidanceCollectionResponse

    @GET("v1/guidance/collections/{slug}")
    suspend fun getGuidanceCollection(@Path("slug") slug: String): SingleGuidanceCollectionResponse

    /**
     * The POST routes use the singular "collection" segment while the GET routes use
     * "collections".
     */
    @POST("v1/guidance/collection/{collectionId}/completed")
    suspend fun postGuidanceCollectionComplete(@Path("collectionId") collectionId: String): GuidanceCollectionResponse

    @GET("v2/guidance/collections")
    suspend fun getGuidanceCollectionsV2(): GuidanceCollectionResponse

    @POST("v2/guidance/collection/{collectionId}/completed")
    suspend fun postGuidanceCollectionCompleteV2(@Path("collectionId") collectionId: String): GuidanceCollectionResponse
}
