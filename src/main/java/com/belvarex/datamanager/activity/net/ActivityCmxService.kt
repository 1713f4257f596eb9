/*
 * Defines the Retrofit call that reads activity settings from the CMX host. The companion builds
 * the service from the app component's authRetrofitFactory with a lenient JSON converter, and
 * hands it out through a Singleton that takes the application.
 */
package com.belvarex.datamanager.activity.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.datamanager.activity.model.ActivitySettingsData
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET

interface ActivityCmxService {

    @GET("/api/v2/cmx/members/~")
    suspend fun getActivitySettings(): ActivitySettingsData

    companion object {
        /**
         * json is read only when this lambda runs, which is after the companion has initialized,
         * so declaring it further down is fine.
         */
        private val instance: Singleton<BaseApplication, ActivityCmxService> =
            Singleton { app ->
                app.appComponent.authRetrofitFactory().getRetrofit(
                    Host.CMX.baseUrl,
                    json.asConverterFactory("application/json".toMediaType())
                ).create(ActivityCmxService::class.java)
            }

        operator fun invoke(app: BaseApplication): ActivityCmxService = instance.getInstance(app)

        /**
         * Response fields that ActivitySettingsData lacks are skipped instead of failing decoding.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
