/*
 * Declares the Retrofit endpoints for reading public and member-owned recipes and for creating,
 * updating and deleting member recipes, all as suspend calls. The companion object builds the
 * service with a Moshi setup that picks TrackableItem subclasses by their sourceType field and
 * tolerates unknown Difficulty values. It then creates the service from the CMX host's Retrofit.
 * Callers get it by calling RecipeService(app).
 */
package com.belvarex.e2etrackingflow.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.data.models.requests.RecipeBuilderRequest
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host

import retrofit2.converter.moshi.MoshiConverterFactory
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
     * recipeId fills the path segment. Each entry of params becomes its own query parameter, and
     * the plan is added separately as program.
     */
    @GET("/api/v3/public/recipes/{recipeId}")
    suspend fun getCmxBelvaRexLatestFullRecipeVersionSingle(
        @Path("recipeId") recipeId: String,
        @QueryMap params: Map<String, String>,
        @Query("program") programPlan: String
    ): Recipe

    /**
     * The "~" segment is sent literally. The parameters match the public lookup, but this call
     * targets the member's custom recipes.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    suspend fun getCmxMemberLatestFullRecipeVersionSingle(
        @Path("recipeId") recipeId: String,
        @QueryMap params: Map<String, String>,
        @Query("program") programPlan: String
    ): Recipe

    @POST("/api/v3/cmx/members/~/custom-foods/recipes")
    suspend fun createMemberRecipe(@Body recipeEntry: RecipeBuilderRequest): Recipe

    /**
     * Sends the whole builder request for an existing recipeId and decodes the recipe from the
     * response.
     */
    @PUT("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    suspend fun updateMemberRecipe(
        @Path("recipeId") recipeId: String,
        @Body recipeEntry: RecipeBuilderRequest
    ): Recipe

    /**
     * Returns nothing on success. A non-2xx response makes the suspend call throw instead.
     */
    @DELETE("/api/v3/cmx/members/~/custom-foods/recipes/{recipeId}")
    suspend fun deleteMemberRecipe(
        @Path("recipeId") recipeId: String
    )

    companion object {
        // Lets callers write RecipeService(app); it passes app to instance.
        operator fun invoke(app: BaseApplication): RecipeService = instance.getInstance(app)

        // Several labels decode to one class: WWFOOD, WWVENDORFOOD and MEMBERFOOD all become Food.
        // A sourceType with no registered label makes decoding fail. newBuilder keeps the
        // polymorphic factory while adding the Difficulty adapter, which turns an unknown enum
        // string into null instead of an error.
        private val instance = Singleton { app: BaseApplication ->
            val moshi = Moshi.Builder()
                .add(
                    com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
                        .of(TrackableItem::class.java, "sourceType")
                        .withSubtype(Food::class.java, "WWFOOD")
                        .withSubtype(Food::class.java, "WWVENDORFOOD")
                        .withSubtype(Food::class.java, "MEMBERFOOD")
                        .withSubtype(Recipe::class.java, "WWRECIPE")
                        .withSubtype(Recipe::class.java, "MEMBERRECIPE")
                        .withSubtype(Meal::class.java, "WWMEAL")
                        .withSubtype(Meal::class.java, "MEMBERMEAL")
                )
                .build()
                .newBuilder()
                .add(Difficulty::class.java, EnumJsonAdapter.create(Difficulty::class.java).withUnknownFallback(null))
                .build()
            // Moshi here handles both request bodies and responses. Because the endpoint paths
            // start with a slash, they resolve against the host root and drop any path in the base
            // URL.
            app.appComponent
                .authRetrofitFactory()
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(moshi))
                .create(RecipeService::class.java)
        }
    }
}
