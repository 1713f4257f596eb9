/*
 * Provides a WaterTrackerService client through WaterTrackerService(app), which asks the
 * companion's Singleton. Its factory builds Retrofit from the app's authenticated factory for the
 * CMX host, with a JSON converter.
 */
package com.belvarex.glp1.nutrition.net

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType

interface WaterTrackerService {

    companion object {
        /**
         * The factory takes the BaseApplication so the Retrofit comes from that app's component.
         */
        private val instance = Singleton { app: BaseApplication ->
            val retrofit = app.appComponent.authRetrofitFactory()
                .getRetrofit(
                    Host.CMX.baseUrl,
                    json.asConverterFactory("application/json".toMediaType())
                )
            retrofit.create(WaterTrackerService::class.java)
        }

        /**
         * Unknown response keys are ignored instead of failing decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }


        operator fun invoke(app: BaseApplication): WaterTrackerService = instance.getInstance(app)
    }
}
