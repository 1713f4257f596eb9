/*
 * Declares the Retrofit HTTP API for the meal-planning tag and recipe-ranking endpoints and builds
 * one shared client for it. Callers get the service by invoking the companion with the
 * application, which goes through a Singleton keyed on BaseApplication. The client is built from
 * the app component's authenticated Retrofit factory, targets the API host with an interceptor
 * given FOOD_BASE_URL, and parses responses with Moshi.
 */
package com.belvarex.food.whatsinyourfridge.service

import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.food.whatsinyourfridge.model.RecommendedTagsResponse
import com.belvarex.food.whatsinyourfridge.model.TagsResponse
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.networking.retrofit.RetrofitFactory
import io.reactivex.Single
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface WhatsInYourFridgeService {

    @GET("/v1/datascience/meal-planning/recommended-tags")
    fun getRecommendedTags(@Query("program") programPlan: String, @Query("tags") filters: List<String>): Single<RecommendedTagsResponse>

    /**
     * Each list parameter is sent as one repeated query parameter per element. A null maxPoints
     * leaves max_points out, so the upper bound is optional.
     */
    @GET("/v1/datascience/meal-planning/recipe-ranker")
    fun getRecipesRanker(@Query("program") programPlan: String, @Query("tags") filters: List<String>, @Query("min_points") minPoints: Int, @Query("max_points") maxPoints: Int?, @Query("exclude_tags") exclude: List<String>, @Query("recipe_limit") recipeLimit: Int): Single<RecipeRankerResponse>

    /**
     * Same endpoint and parameters as getRecipesRanker, but suspends and returns the body directly
     * instead of a Single.
     */
    @GET("/v1/datascience/meal-planning/recipe-ranker")
    suspend fun getRecipesRankerCoroutine(@Query("program") programPlan: String, @Query("tags") filters: List<String>, @Query("min_points") minPoints: Int, @Query("max_points") maxPoints: Int?, @Query("exclude_tags") exclude: List<String>, @Query("recipe_limit") recipeLimit: Int): RecipeRankerResponse

    @GET("/v1/datascience/meal-planning/initial-tags")
    fun getInitialTags(): Single<TagsResponse>

    companion object {
        private val instance = Singleton<BaseApplication, WhatsInYourFridgeService> { app ->
            val retrofitFactory: RetrofitFactory = app.appComponent.authRetrofitFactory()
            val retrofit = retrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            retrofit.create(WhatsInYourFridgeService::class.java)
        }

        operator fun invoke(app: BaseApplication): WhatsInYourFridgeService = instance.getInstance(app)
    }
}
