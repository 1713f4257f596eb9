/*
 * Declares Retrofit endpoints for food, member-food and recipe details, each returning ItemDetails
 * through a JSON converter that tolerates extra fields. The companion builds the client per
 * application through Singleton and the authenticated Retrofit factory. Callers obtain the client
 * by invoking the companion.
 */
package com.belvarex.glp1.nutrition.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.ItemDetails
import com.belvarex.networking.Host
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FoodService {
    @Serializable
    enum class ApiVersion { V3, V4 }

    /**
     * With the defaults, getMemberFoodDetails(id, programPlan = "maxpointsSimple") requests
     * /api/V3/cmx/members/~/custom-foods/foods/{id}?program=maxpointsSimple, with the enum name
     * filling the version segment.
     */
    @GET("/api/{apiVersion}/cmx/members/~/custom-foods/foods/{foodId}")
    suspend fun getMemberFoodDetails(
        @Path("foodId") id: Item.Id,
        @Path("apiVersion") apiVersion: ApiVersion = ApiVersion.V3,
        @Query("program") programPlan: String
    ): ItemDetails

    @GET("/api/{apiVersion}/public/foods/{foodId}")
    suspend fun getFoodDetails(
        @Path("foodId") id: Item.Id,
        @Path("apiVersion") apiVersion: ApiVersion = ApiVersion.V3,
        @Query("program") programPlan: String
    ): ItemDetails

    /**
     * Recipes use a recipeId segment but return the same ItemDetails type as foods.
     */
    @GET("/api/{apiVersion}/public/recipes/{recipeId}")
    suspend fun getRecipeDetails(
        @Path("recipeId") id: Item.Id,
        @Path("apiVersion") apiVersion: ApiVersion = ApiVersion.V3,
        @Query("program") programPlan: String
    ): ItemDetails

    companion object {
        private val instance = Singleton<BaseApplication, FoodService> { app ->
            app.appComponent.authRetrofitFactory()
                .getRetrofit(Host.CMX.baseUrl, json.asConverterFactory("application/json".toMediaType()))
                .create(FoodService::class.java)
        }

        /**
         * Response fields that ItemDetails does not declare are skipped rather than failing the
         * decode.
         */
        val json: Json = Json { ignoreUnknownKeys = true }

        operator fun invoke(app: BaseApplication) = instance.getInstance(app)
    }
}
