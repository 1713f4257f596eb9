package com.belvarex.food.favorites.service;

import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.favorites.model.FavoriteFoodRequest;
import com.belvarex.food.favorites.model.FavoriteSuccessResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Endpoints for Food Favorites.
 * This is using v3 cmx apis.
 */

public interface FoodFavoriteService {

    /**
     * Fetch member's favorite foods (favorite foods and favorite recipes)
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/favorite")
    Observable<ListResponse<TrackedItem>> getFavorites(
            @Query("sourceType") String types);

    /**
     * Remove an existing favorite food.
     */
    @DELETE("/api/v3/cmx/members/~/favorite-foods/{id}/{sourceType}/{favoriteEntryId}")
    Observable<ResponseBody> deleteFavorite(
            @Path("id") String entryId,
            @Path("sourceType") String sourceType,
            @Path("favoriteEntryId") String favoriteEntryId);

    /**
     * Add a favorite food.
     */
    @POST("/api/v3/cmx/members/~/favorite-foods")
    Observable<FavoriteSuccessResponse> addFavorite(@Body FavoriteFoodRequest request);
}
