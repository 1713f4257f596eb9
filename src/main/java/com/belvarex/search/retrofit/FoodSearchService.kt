/*
 * Declares the Retrofit endpoints for food search and recipe collections. Three calls hit a foods
 * search path, and one fetches a collection by id. Facet, discover-recipes and collection lookups
 * return RxJava Singles. Zero-point categories are fetched with a suspend call.
 */
package com.belvarex.search.retrofit

import com.squareup.moshi.JsonClass
import com.belvarex.food.browse.discoverrecipes.data.model.CollectionDetailsResponse
import com.belvarex.food.zeropointfoods.data.responses.ZeroPointFoodCategoryResponse
import com.belvarex.foundation.model.search.SearchResultWithFacet
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.SearchFood
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FoodSearchService {

    /**
     * Each map entry becomes one query parameter, so the caller decides which filters and facets
     * are requested.
     */
    @GET("/api/v3/search/foods")
    fun getFacets(@QueryMap queries: Map<String, String>): Single<SearchResultWithFacet<SearchFood>>

    /**
     * Fetch zeroPointFoods
     */
    @GET("/api/v3/search/foods")
    suspend fun getZeroPointFoodsResults(@Query("filters") filters: String,
                                         @Query("hitsPerPage") hitsPerPage: Int,
                                         @Query("page") page: Int,
                                         @Query("program") programPlan: String
    ): ZeroPointFoodCategoryResponse

    /**
     * The version path segment is filled from the string form of the ApiVersion argument.
     */
    @GET("/api/{apiVersion}/search/foods")
    fun getDiscoverRecipesResults(
            @Path("apiVersion") apiVersion: ApiVersion,
            @QueryMap queries: Map<String, String>
    ): Single<SearchResults<SearchFood>>

    /**
     * The collectionId is placed into the URL path, so an empty id changes the requested path.
     */
    @GET("/api/v4/public/collection/{collectionId}")
    fun getCollectionByCollectionId(@Path("collectionId") collectionId: String): Single<CollectionDetailsResponse>

    /**
     * With generateAdapter set to false, Moshi codegen creates no adapter for this enum.
     */
    @JsonClass(generateAdapter = false)
    enum class ApiVersion {
        V3, V4, V5, V6, V7
    }
}
