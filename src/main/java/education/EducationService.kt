/*
 * Builds the education API client: a Retrofit proxy from the app's authenticated Retrofit factory,
 * aimed at an HTTPS host chosen by the app environment, with JSON handled by
 * kotlinx.serialization.
 */
package education

import app.datascience.host as hostFor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

interface EducationService {

    companion object {

        /**
         * The base URL sets only a scheme and a host, learning-api plus the environment label from
         * hostFor; request paths come from the interface annotations.
         */
        val factory = Singleton { app: BaseApplication ->
            val service = app.appComponent.authRetrofitFactory().getRetrofit(
                HttpUrl.Builder()
                    .scheme("https")
                    .host("learning-api.${hostFor(app.appComponent.env())}.platform.example")
                    .build(),
                arrayOf<Converter.Factory>(
                    Json(builderAction = EducationJsonConfig).asConverterFactory("application/json".toMediaType())
                )
            ).create(EducationService::class.java)

            service
        }

        /** Drops the shared instance (logout). */
        fun reset() {
            factory.reset()
        }

        /**
         * ignoreUnknownKeys lets responses carry fields the models lack without failing to decode,
         * and encodeDefaults writes properties left at their defaults into request bodies.
         */
        private val EducationJsonConfig: JsonBuilder.() -> Unit = {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

    }
}
