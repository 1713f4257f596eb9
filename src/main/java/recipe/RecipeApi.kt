/*
 * Declares the two recipe endpoints and builds their shared Retrofit client. Both POST a
 * RecipeIngredientRequest as JSON. One returns a points estimate and the other returns extracted
 * ingredients. The client uses the host of Host.API's base URL over HTTPS and an OkHttp
 * interceptor keyed on RECIPE_POINTS_BASE_URL.
 */
package recipe

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import model.RecipeIngredientExtractorResponse
import model.RecipeIngredientRequest
import model.RecipePointsResponse
import retrofit2.Converter
import retrofit2.http.Body
import retrofit2.http.POST

/** The networking setting that points the recipe points service at another base address (see SettingAddress). */
const val RECIPE_POINTS_BASE_URL = "recipe_points_base_url"

interface RecipeApi {

    /**
     * The leading slash makes Retrofit resolve the path from the root of the base URL, so any base
     * path is dropped.
     */
    @POST("/recipe-points-estimator/")
    suspend fun estimatePoints(
        @Body request: RecipeIngredientRequest
    ): RecipePointsResponse

    /**
     * Takes the same request type as estimatePoints; only the path and the response model differ.
     */
    @POST("/recipe-ingredient-extractor/")
    suspend fun extractIngredients(
        @Body request: RecipeIngredientRequest
    ): RecipeIngredientExtractorResponse

    companion object {

        /**
         * Only the host of Host.API's base URL is kept and the scheme is forced to https; the
         * interceptor is added through initBuilder so the setting named by RECIPE_POINTS_BASE_URL
         * can redirect these calls.
         */
        val factory = Singleton { app: BaseApplication ->
            app.appComponent.authRetrofitFactory().getRetrofit(
                HttpUrl.Builder()
                    .scheme("https")
                    .host(Host.API.baseUrl.host)
                    .build(),
                arrayOf<Converter.Factory>(
                    Json(builderAction = RecipeJsonConfig).asConverterFactory("application/json".toMediaType())
                ),
                initBuilder = { it.addInterceptor(SettingAddress(RECIPE_POINTS_BASE_URL)) }
            ).create(RecipeApi::class.java)
        }

        /** Drops the shared instance (logout). */
        fun reset() {
            factory.reset()
        }
    }
}
