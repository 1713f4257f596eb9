/*
 * Declares the Retrofit endpoints for health-tracking providers: manual sync, connect, disconnect,
 * listing and scope updates, plus one Rx-based weight upload. The companion builds one shared
 * implementation per BaseApplication through Singleton. That build registers a ProviderScope
 * adapter on Moshi, then obtains an authenticated Retrofit for the API host. Before creating the
 * service, it adds the SettingAddress interceptor keyed by HTS_BASE_URL.
 */
package com.belvarex.connected_devices.data.services

import com.belvarex.networking.okhttp.SettingAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.connected_devices.data.models.HtsProvider
import com.belvarex.connected_devices.data.models.ProviderScope
import com.belvarex.connected_devices.data.models.requests.ConnectToProviderBody
import com.belvarex.connected_devices.data.models.requests.TrackWeightRequest
import com.belvarex.connected_devices.data.models.requests.UpdateEnabledScopesBody
import com.belvarex.connected_devices.data.models.responses.ConnectToProviderResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The networking setting that points the service at another address (a stand-in on this machine). */
const val HTS_BASE_URL = "hts_base_url"

interface HealthTrackingService {

    /**
     * Unlike the other calls, this one returns an RxJava Single of the raw body and does not
     * suspend.
     */
    @POST("/v1/health-tracking/conair/process")
    fun trackWeight(@Query("mode") mode: String, @Body body: TrackWeightRequest): Single<ResponseBody>

    /**
     * Response<Unit> lets the caller check the HTTP status rather than getting a decoded body.
     */
    @POST("/v1/health-tracking/manual-sync")
    suspend fun syncProvidersManually(@Query("startDate") startDate: String, @Query("totalDays") totalDays: Int): Response<Unit>

    @POST("/v1/health-tracking/providers/{providerId}")
    suspend fun connectToProvider(@Path("providerId") providerId: String, @Body scopes: ConnectToProviderBody): ConnectToProviderResponse

    /**
     * Response<Void> exposes the status code so the caller can tell whether the delete succeeded.
     */
    @DELETE("/v1/health-tracking/providers/{providerId}")
    suspend fun deleteConnectedProvider(@Path("providerId") providerId: String): Response<Void>

    @GET("/v1/health-tracking/providers/connections")
    suspend fun listMemberConnections(@Query("enabledScope") enabledScope: String?): List<HtsProvider>

    /**
     * A null supportedScope drops the filter parameter, as in listMemberConnections.
     */
    @GET("/v1/health-tracking/providers")
    suspend fun listAvailableProviders(@Query("supportedScope") supportedScope: String?): List<HtsProvider>

    @PATCH("/v1/health-tracking/providers/{providerId}")
    suspend fun updateEnabledScopes(@Path("providerId") providerId: String, @Body enabledScopes: UpdateEnabledScopesBody): HtsProvider

    companion object {
        /**
         * Singleton builds the service lazily from the BaseApplication given on first use and
         * reuses it after that.
         */
        private val instance = Singleton<BaseApplication, HealthTrackingService> {
            // Unrecognised scope values fall back to UNKNOWN instead of failing the parse
            val customAdapter: JsonAdapter<ProviderScope> = EnumJsonAdapter.create(ProviderScope::class.java)
                    .withUnknownFallback(ProviderScope.UNKNOWN).nullSafe()

            // Registered per type, so every ProviderScope field in any decoded response goes
            // through the fallback adapter, while nullSafe passes JSON nulls through as null.
            val moshi: Moshi = Moshi.Builder().add(ProviderScope::class.java, customAdapter).build()

            // Interceptors are added through initBuilder so they apply before create() builds the
            // service proxy.
            it.appComponent.authRetrofitFactory().getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi),
                initBuilder = { builder -> builder.addInterceptor(SettingAddress(HTS_BASE_URL)) })
                    .create(HealthTrackingService::class.java)
        }

        /**
         * Lets callers write HealthTrackingService(app) to get the shared instance.
         */
        operator fun invoke(app: BaseApplication): HealthTrackingService = instance.getInstance(app)
    }
}
