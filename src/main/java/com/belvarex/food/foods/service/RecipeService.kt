/*
 * Declares Retrofit endpoints for member recipes and public recipes, using three call styles:
 * Single for one list read plus create and update, Call for the full-version reads, and suspend
 * methods that return the body directly. Full reads come in pairs for each source, one for a
 * specific versionId and one without a version segment. Each versionless read also has a suspend
 * variant with a Single suffix, and the Call-based versionless reads are marked test only.
 */
package com.belvarex.food.foods.service

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.PaginatedListResponse
import com.belvarex.food.common.requests.RecipeBuilderRequest
import com.belvarex.food.recipes.model.Recipe
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RecipeService {

    /**
     * Returns a plain ListResponse rather than the paginated type. A null limit or offset is
     * dropped from the query.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/memberrecipes")
    fun getAllMemberRecipes(@Query("program") programPlan: String,
                            @Query("limit") limit: Int?,
                            @Query("offset") offset: Int?): Single<ListResponse<Recipe>>

    /**
     * The suspend variant pages by offset only and yields a PaginatedListResponse.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/memberrecipes")
    suspend fun getMemberRecipes(@Query("program") programPlan: String,
                         @Query("offset") offset: Int?): PaginatedListResponse<Recipe>

    /**
     * A Call sends nothing until the caller executes or enqueues it. Both params and program
     * become query parameters.
     */
    @GET("/api/v3/public/recipes/{recipeId}/{versionId}")
    fun getCmxBelvaRexFullRecipeVersion(@Path("recipeId") recipeId: String,
                                              @Path("versionId") versionId: String,
                                              @QueryMap params: Map<String, String>,
                                              @Query("program") programPlan: String): Call<Recipe>

    /**
     * Deprecated with a test-only message. The suspend method below targets the same path and
     * returns Recipe directly.
     */
    @Deprecated("Test only")
    @GET("/api/v3/public/recipes/{recipeId}")
    fun getCmxBelvaRexLatestFullRecipeVersion(@Path("recipeId") recipeId: String,
                                                    @QueryMap params: Map<String, String>,
                                                    @Query("program") programPlan: String): Call<Recipe>

    /**
     * Despite the Single suffix, this is a suspend call that returns Recipe, not an Rx Single.
     */
    @GET("/api/v3/public/recipes/{recipeId}")
    suspend fun getCmxBelvaRexLatestFullRecipeVersionSingle(@Path("recipeId") recipeId: String,
                                                                  @QueryMap params: Map<String, String>,
                                                                  @Query("program") programPlan: String): Recipe

    /**
     * The member counterpart of the public specific-version read, under the custom-foods path.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}/{versionId}")
    fun getCmxMemberFullRecipeVersion(@Path("recipeId") recipeId: String,
                                      @Path("versionId") versionId: String,
                                      @QueryMap params: Map<String, String>,
                                      @Query("program") programPlan: String): Call<Recipe>

    /**
     * Also deprecated as test only, and it mirrors the public versionless Call read for member
     * recipes.
     */
    @Deprecated("Test only")
    @GET("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    fun getCmxMemberLatestFullRecipeVersion(@Path("recipeId") recipeId: String,
                                            @QueryMap params: Map<String, String>,
                                            @Query("program") programPlan: String): Call<Recipe>

    /**
     * Follows the same Single-suffix naming as the public variant, as a suspend call returning the
     * member Recipe.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    suspend fun getCmxMemberLatestFullRecipeVersionSingle(@Path("recipeId") recipeId: String,
                                                  @QueryMap params: Map<String, String>,
                                                  @Query("program") programPlan: String): Recipe

    /**
     * Create and update each emit a single Recipe, built from the same RecipeBuilderRequest body
     * type.
     */
    @POST("/api/v3/cmx/members/~/custom-foods/recipes")
    fun createMemberRecipe(@Body recipeEntry: RecipeBuilderRequest): Single<Recipe>

    /**
     * recipeId selects which member recipe the PUT body replaces, and the Single emits the
     * server's returned Recipe.
     */
    @PUT("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    fun updateMemberRecipe(@Path("recipeId") recipeId: String, @Body recipeEntry: RecipeBuilderRequest): Single<Recipe>

    /**
     * Deletes by recipeId under the custom-foods path and completes with Unit once the request
     * succeeds.
     */
    @DELETE("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    suspend fun deleteMemberRecipe(@Path("recipeId") recipeId: String)
}
