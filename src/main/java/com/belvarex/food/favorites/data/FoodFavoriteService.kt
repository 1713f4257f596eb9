/*
 * Declares the Retrofit endpoints for favorite foods. Adding posts the request as the body and
 * returns a FavoriteSuccessResponse. Deleting places three identifiers in the path. Two reads
 * fetch the same favorite list, one as an RxJava Observable and one as a suspend call.
 */
package com.belvarex.food.favorites.data

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.PaginatedListResponse
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.model.FavoriteSuccessResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FoodFavoriteService {
    @POST("/api/v3/cmx/members/~/favorite-foods")
    suspend fun addFavorite(@Body request: FavoriteFoodRequest): FavoriteSuccessResponse

    /**
     * All three path values are required and are filled into the URL in order; the delete call
     * returns no body to its caller.
     */
    @DELETE("/api/v3/cmx/members/~/favorite-foods/{id}/{sourceType}/{favoriteEntryId}")
    suspend fun deleteFavorite(@Path("id") id: String,
                               @Path("sourceType") sourceType: String,
                               @Path("favoriteEntryId") favoriteEntryId: String)

    @GET("/api/v3/cmx/operations/composed/members/~/lists/favorite")
    fun getFavorites(@Query("sourceType") sourceType: String?,
                     @Query("program") programPlan: String,
                     @Query("offset") offset: Int,
                     @Query("limit") limit: Int): Observable<ListResponse<TrackedItem>>

    /**
     * Uses the same endpoint as getFavorites, but every query parameter is nullable, and Retrofit
     * leaves out any query parameter whose value is null.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/favorite")
    suspend fun getFavoritesKx(@Query("sourceType") sourceType: String?,
                     @Query("program") programPlan: String?,
                     @Query("offset") offset: Int?,
                     @Query("limit") limit: Int?): PaginatedListResponse<TrackedItem>

}
