/*
 * Declares the Retrofit endpoints that create, list and update a member's weight entries, all
 * sharing one path whose version defaults to V1. The companion builds the service through a
 * Singleton from the app's authenticated Retrofit factory, with a lenient Json converter, and
 * callers get it by calling WeightService(app).
 */
package com.belvarex.glp1.weight.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.glp1.weight.model.DailyTrackedWeight
import com.belvarex.glp1.weight.model.WeightTrackRequestBody
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.networking.retrofit.RetrofitFactory
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WeightService {

    /**
     * The body is encoded by the companion's Json converter, and the raw response body is returned
     * undecoded.
     */
    @POST("/api/{apiVersion}/cmx/members/~/weightEntries")
    suspend fun createWeightEntry(
        @Path("apiVersion") apiVersion: ApiVersion = ApiVersion.V1,
        @Body body: WeightTrackRequestBody,
    ): ResponseBody

    /**
     * Retrofit drops a query parameter whose value is null, so passing null for isPassthrough
     * omits it from the URL.
     */
    @GET("/api/{apiVersion}/cmx/members/~/weightEntries")
    suspend fun getWeightEntries(
        @Path("apiVersion") apiVersion: ApiVersion = ApiVersion.V1,
        @Query("isPassThrough") isPassthrough: Boolean?,
        @Query("startDate") startDate: LocalDate,
        @Query("endDate") endDate: LocalDate,
    ): List<DailyTrackedWeight>

    /**
     * Returns Unit, so the response body is ignored, and a non-2xx reply surfaces as an exception
     * from the suspend call.
     */
    @PUT("/api/{apiVersion}/cmx/members/~/weightEntries/{date}/{id}")
    suspend fun updateWeightEntry(
        @Path("apiVersion") apiVersion: ApiVersion = ApiVersion.V1,
        @Path("date") date: LocalDate,
        @Path("id") id: String,
        @Body body: WeightTrackRequestBody,
    )

    /**
     * Retrofit fills the path segment with the enum's name, so V1 is sent as "V1".
     */
    @Serializable
    enum class ApiVersion { V1 }

    companion object {
        /**
         * The client uses the Host.CMX base URL plus a SettingAddress interceptor configured with
         * WEIGHT_BASE_URL.
         */
        private val instance = Singleton { app: BaseApplication ->
            app.appComponent.authRetrofitFactory().getRetrofit(
                baseUrl = Host.CMX.baseUrl,
                converterFactories = arrayOf(json.asConverterFactory("application/json".toMediaType())),
                initBuilder = { it.addInterceptor(SettingAddress(WEIGHT_BASE_URL)) },
            ).create(WeightService::class.java)
        }

        operator fun invoke(app: BaseApplication): WeightService = instance.getInstance(app)

        private val json = Json {
            ignoreUnknownKeys = true
            useAlternativeNames = true
        }
    }
}
