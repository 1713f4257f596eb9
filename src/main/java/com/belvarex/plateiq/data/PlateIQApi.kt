/*
 * Declares the photo upload endpoint and builds its Retrofit client. Calling PlateIQApi(app) gets
 * the client from a Singleton holder keyed by BaseApplication. When the client is built, the host
 * comes from the app's environment, the timeouts are set to 60 seconds, and the interceptor is
 * added for the base-address setting.
 */
package com.belvarex.plateiq.data

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Env
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.plateiq.data.model.PlateIQResponse
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The networking setting that holds the photo tracker service's base address (e.g. a stand-in's); unset, its host. */
const val PLATE_IQ_BASE_URL = "plateiq_base_url"

interface PlateIQApi {

    /**
     * Sends the image as a single multipart part. The raw Response is returned, so callers can
     * read the HTTP status as well as the parsed body.
     */
    @Multipart
    @POST("/plateiq/v1/process-image/")
    suspend fun uploadImage(@Part fileRequest: MultipartBody.Part): Response<PlateIQResponse>

    companion object {
        operator fun invoke(baseApplication: BaseApplication): PlateIQApi {
            return instance.getInstance(baseApplication)
        }

        private val instance = Singleton<BaseApplication, PlateIQApi> { baseApplication ->
            val retrofitFactory = baseApplication.appComponent.authRetrofitFactory()
            val baseUrl = "https://api.${baseUrlHostSegment(baseApplication.appComponent.env())}service.example/".toHttpUrl()
            val retrofit = retrofitFactory.getRetrofit(
                baseUrl = baseUrl,
                converterFactories = *arrayOf(MoshiConverterFactory.create()),
                initBuilder = {
                    it.connectTimeout(60, TimeUnit.SECONDS)
                    it.readTimeout(60, TimeUnit.SECONDS)
                    it.writeTimeout(60, TimeUnit.SECONDS)
                    it.addInterceptor(SettingAddress(PLATE_IQ_BASE_URL))
                }
            )
            retrofit.create(PlateIQApi::class.java)
        }

        // The segment goes right before the fixed domain, so when it isn't empty it must end with
        // a dot.
        internal fun baseUrlHostSegment(env: Env): String = when (env) {
            Env.PROD -> ""
            else -> "qa."
        }
    }
}
