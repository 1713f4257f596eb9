/*
 * Wraps a Retrofit-generated UniversalAnalyticsService, delegates event posting to it and turns
 * HTTP failures into results or typed errors. A 401 becomes InvalidUasApiKey, a 422 has its error
 * body decoded into a UasResponse, and any other status is rethrown. The public constructor builds
 * Retrofit with a lenient JSON converter, and the private one takes both the service and the error
 * converter from it.
 */
package com.belvarex.analytics.uas.api

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.api.model.UasResponse
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.http.HttpAuthentication
import com.belvarex.http.HttpStatusCode
import com.belvarex.networking.Host
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit

class UniversalAnalyticsApi private constructor(
    private val baseUas: UniversalAnalyticsService,
    private val uasResponseConverter: Converter<ResponseBody, UasResponse>
) : UniversalAnalyticsService {

    /**
     * Taking the service and the error converter from one Retrofit instance means error bodies are
     * decoded by the same JSON converter factory as successful responses.
     */
    private constructor(retrofit: Retrofit) : this(
        baseUas = retrofit.create(UniversalAnalyticsService::class.java),
        uasResponseConverter = retrofit.responseBodyConverter(UasResponse::class.java, emptyArray())
    )

    /**
     * [baseUrl] is the back end's address (the manifest setting read by UasConfigProvider).
     */
    constructor(retrofitFactory: RetrofitFactory, baseUrl: HttpUrl = Host.API.baseUrl) : this(
        retrofit = retrofitFactory.getRetrofit(
            baseUrl,
            arrayOf(json.asConverterFactory("application/json".toMediaType()))
        )

    )

    @Throws(InvalidUasApiKey::class)
    override suspend fun postEvent(events: List<UasEvent>, auth: HttpAuthentication.Bearer): UasResponse {
        return try {
            baseUas.postEvent(events, auth)
        } catch (e: HttpException) {
            // Deserialize error response
            when (e.code()) {
                HttpStatusCode.Unauthorized.code -> throw InvalidUasApiKey(e)
                // A 422 is returned as a normal result when its body decodes into a UasResponse,
                // and with no error body the original exception is rethrown.
                HttpStatusCode.UnprocessableEntity.code -> getUasErrorResponse(e) ?: throw e
                else -> throw e
            }
        }
    }

    private fun getUasErrorResponse(e: HttpException): UasResponse? = e.response()?.errorBody()?.let { uasResponseConverter.convert(it) }

    companion object {
        /**
         * Unknown keys in responses are ignored, so extra server fields don't make decoding fail.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
