/*
 * Declares the HTTP endpoints that Retrofit turns into recipe calls. Mutations and the member list
 * return RxJava Observables, while single-recipe fetches return a Call that the caller executes or
 * enqueues. Every path starts with a slash, so Retrofit resolves it against the host of the base
 * URL and drops any path in that base.
 */
package com.belvarex.food.recipes.service;

import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.requests.RecipeBuilderRequest;
import com.belvarex.food.recipes.model.Recipe;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for member recipes (create, update, delete, list and fetch)
 * and for fetching public recipes.
 */

public interface RecipeService {

    /**
     * Retrofit URL-encodes recipeId into the path, and the raw ResponseBody is returned without
     * conversion.
     */
    @DELETE("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    Observable<ResponseBody> deleteMemberRecipe(@Path("recipeId") final String recipeId);

    /**
     * The configured converter serializes the request object as the body and parses the created
     * recipe from the response.
     */
    @POST("/api/v3/cmx/members/~/custom-foods/recipes")
    Observable<Recipe> createMemberRecipe(@Body RecipeBuilderRequest recipeBuilderRequest);

    @GET("/api/v3/cmx/operations/composed/members/~/lists/memberrecipes")
    Observable<ListResponse<Recipe>> getAllMemberRecipes();


    @PUT("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    Observable<Recipe> updateMemberRecipe(@Path("recipeId") String recipeId, @Body RecipeBuilderRequest recipeBuilderRequest);

    /**
     * Each entry of params becomes a query parameter, and Retrofit rejects a null key or value in
     * the map.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    Call<Recipe> getCmxMemberLatestFullRecipeVersion(@Path("recipeId") String recipeId,
                                                     @QueryMap Map<String, String> params);

    /**
     * Same as the latest-version fetch, but pins a specific versionId as a second path segment.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}/{versionId}")
    Call<Recipe> getCmxMemberFullRecipeVersion(@Path("recipeId") String recipeId,
                                            @Path("versionId") String versionId,
                                            @QueryMap Map<String, String> params);

    /**
     * Public-recipe counterparts of the two member fetches, with the same path and query handling.
     */
    @GET("/api/v3/public/recipes/{recipeId}")
    Call<Recipe> getCmxBelvaRexLatestFullRecipeVersion(@Path("recipeId") String recipeId,
                                                            @QueryMap Map<String, String> params);

    @GET("/api/v3/public/recipes/{recipeId}/{versionId}")
    Call<Recipe> getCmxBelvaRexFullRecipeVersion(@Path("recipeId") String recipeId,
                                                      @Path("versionId") String versionId,
                                                      @QueryMap Map<String, String> params);
}
