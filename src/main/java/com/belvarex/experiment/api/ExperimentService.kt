/*
 * Declares the Retrofit endpoints of the experiment edge service: a GET that fetches features for
 * a visit and a POST that reports an exposure. The companion invoke builds the client on the API
 * host with ExperimentJson as body converter. An interceptor keyed by EXPERIMENT_BASE_URL can
 * point requests at another base address.
 */
package com.belvarex.experiment.api

import com.belvarex.experiment.api.model.Exposure
import com.belvarex.experiment.api.model.FeatureResponse
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.networking.retrofit.RetrofitFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.Locale
import java.util.UUID

/**
 * The networking setting that points the experiment service at another base address, e.g.
 * "http://localhost:8792".
 */
const val EXPERIMENT_BASE_URL = "experiment_base_url"

internal interface ExperimentService {
    /**
     * The app parameter is fixed in the path and the method's parameters are appended; Retrofit
     * leaves out userId and wwhsClientId when they are null.
     */
    @GET("/xs-edge/v1/features?app=WW_ANDROID")
    suspend fun getFeatures(
        @Query("locale") locale: Locale,
        @Query("visitId") visitId: UUID,
        @Query("visitorId") visitorId: UUID,
        @Query("appVersion") appVersion: String,
        @Query("userId") userId: UUID?,
        @Query("wwhsClientId") wwhsClientId: String?,
        @Query("isCorporateEmployee") isCorporateEmployee: Boolean
    ): FeatureResponse

    @POST("/xs-edge/v1/features/exposures")
    suspend fun postExposure(@Body exposure: Exposure)

    companion object {
        // Lets callers write ExperimentService(); each call constructs a new RetrofitFactory.
        operator fun invoke(): ExperimentService =
            RetrofitFactory()
                .getRetrofit(
                    Host.API.baseUrl,
                    arrayOf<Converter.Factory>(
                        ExperimentJson.asConverterFactory("application/json".toMediaType())
                    ),
                    initBuilder = { it.addInterceptor(SettingAddress(EXPERIMENT_BASE_URL)) }
                )
                .create(ExperimentService::class.java)
    }
}
