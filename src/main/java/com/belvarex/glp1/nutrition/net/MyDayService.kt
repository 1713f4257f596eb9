/*
 * Fetches a member's My Day summary for one date over Retrofit. Callers get the client with
 * MyDayService(app), whose companion builds it from the app's authenticated Retrofit factory
 * against the CMX host.
 */
package com.belvarex.glp1.nutrition.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.glp1.nutrition.net.model.MyDaySummary
import com.belvarex.networking.Host
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MyDayService {
    @GET("/api/v4/cmx/operations/composed/members/{uuid}/my-day-summary/{date}")
    suspend fun getMyDaySummaryNew(
        @Path("date") date: String,
        @Path("uuid") uuid: String,
        @Query("useHTS") useHTS: Boolean = true,
        @Query("useRounded") useRounded: Boolean = false,
        @Query("refresh") refresh: Boolean = false,
    ): MyDaySummary

    companion object {
        private val instance = Singleton { app: BaseApplication ->
            val retrofit = app.appComponent.authRetrofitFactory()
                .getRetrofit(
                    Host.CMX.baseUrl,
                    json.asConverterFactory("application/json".toMediaType())
                )
            retrofit.create(MyDayService::class.java)
        }

        /**
         * ignoreUnknownKeys lets responses carry fields that MyDaySummary lacks without failing
         * decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        operator fun invoke(app: BaseApplication): MyDayService = instance.getInstance(app)
    }
}
