/*
 * Defines the Retrofit endpoint for weight stats and builds its implementation. A GET to
 * /v1/weights/stats sends the two flags as query parameters and decodes the JSON body into
 * WeightStatsResponse. The companion creates the service through a Singleton, using the app
 * component's authRetrofitFactory with the API host base URL and a kotlinx serialization
 * converter.
 */
package com.belvarex.datamanager.weight.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.http.GET
import retrofit2.http.Query

interface WeightStatsService {

    @GET("/v1/weights/stats")
    suspend fun getWeightStats(
        @Query("multiplePerDay") multiplePerDay: Boolean = false,
        @Query("includeAverages") includeAverages: Boolean = true
    ): WeightStatsResponse

    companion object {
        private val json = Json {
            // Response fields that the model lacks are skipped instead of failing the decode.
            ignoreUnknownKeys = true
            // Lets properties marked with JsonNames also match their alternative keys.
            useAlternativeNames = true
        }

        private val instance = Singleton<BaseApplication, WeightStatsService> {
            it.appComponent.authRetrofitFactory()
                    .getRetrofit(
                            Host.API.baseUrl,
                            arrayOf<Converter.Factory>(
                                    json.asConverterFactory("application/json".toMediaType())
                            )
                    )
                    .create(WeightStatsService::class.java)
        }

        operator fun invoke(app: BaseApplication): WeightStatsService {
            return instance.getInstance(app)
        }
    }
}
