/*
 * Defines the Retrofit call for the health-tracking my-day dashboard on the API host. The
 * companion builds it the same way as the CMX service, but against Host.API.baseUrl.
 */
package com.belvarex.datamanager.activity.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.datamanager.activity.model.TrackedExerciseResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET
import retrofit2.http.Query

interface ActivityService {

    /**
     * startDate becomes a query parameter, so startDate "abc" requests
     * /v1/health-tracking/my-day?startDate=abc. The call is suspending, so it must run in a
     * coroutine.
     */
    @GET("/v1/health-tracking/my-day")
    suspend fun getActivityDashboard(@Query("startDate") startDate: String): TrackedExerciseResponse

    companion object {
        private val instance: Singleton<BaseApplication, ActivityService> =
            Singleton { app ->
                app.appComponent.authRetrofitFactory().getRetrofit(
                    Host.API.baseUrl,
                    json.asConverterFactory("application/json".toMediaType())
                ).create(ActivityService::class.java)
            }

        operator fun invoke(app: BaseApplication): ActivityService = instance.getInstance(app)

        val json = Json { ignoreUnknownKeys = true }
    }
}
