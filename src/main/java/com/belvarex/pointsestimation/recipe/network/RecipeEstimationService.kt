/*
 * Retrofit API that fetches a points estimation for a recipe URL, with a companion that builds it.
 * Calling RecipeEstimationService(app) gets the service from a Singleton holder, which creates it
 * through the app's authenticated Retrofit factory. The service targets HTTPS on the API host,
 * decodes snake_case JSON, skips unknown keys, and adds an interceptor keyed by the base-address
 * setting.
 */
package com.belvarex.pointsestimation.recipe.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.pointsestimation.recipe.data.RecipeEstimationResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET
import retrofit2.http.Query

/** The networking setting that holds the estimation service's base address (e.g. a stand-in's); unset, its host. */
const val RECIPE_ESTIMATOR_BASE_URL = "recipe_estimator_base_url"

internal interface RecipeEstimationService {

    @GET("/recipe-points-estimator/")
    suspend fun getRecipeEstimation(
        @Query("recipe_url") recipeUrl: String
    ): RecipeEstimationResponse

    companion object {
        /**
         * Delegates to the Singleton holder, handing it the app that the builder lambda uses to
         * reach the Retrofit factory.
         */
        operator fun invoke(app: BaseApplication): RecipeEstimationService = instance.let {
            it.getInstance(app)
        }

        private val instance: Singleton<BaseApplication, RecipeEstimationService> =
            Singleton { app ->
                app.appComponent.authRetrofitFactory().getRetrofit(
                    baseUrl = HttpUrl.Builder().scheme("https").host(Host.API.baseUrl.host).build(),
                    converterFactories = arrayOf(
                        json.asConverterFactory(
                            "application/json".toMediaType()
                        )
                    ),
                    initBuilder = { it.addInterceptor(SettingAddress(RECIPE_ESTIMATOR_BASE_URL)) }
                ).create(RecipeEstimationService::class.java)
            }

        /**
         * Although json is declared after instance, it is read only when the builder lambda runs,
         * and by then companion initialization has set it.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            useAlternativeNames = true
            // SnakeCase maps a property such as pointsValue to the JSON key points_value.
            namingStrategy = JsonNamingStrategy.SnakeCase
        }
    }
}
