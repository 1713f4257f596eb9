/*
 * Supplies one shared Retrofit client for favorite-food calls, built through the application's
 * authenticated Retrofit factory and pointed at the CMX host. Its JSON setup writes default values
 * and decodes any contextual UUID through FavoriteEntryIdDeserializer, which pulls the id out of a
 * wrapped reply. Callers get the client by invoking the companion with the application.
 */
package com.belvarex.glp1.nutrition.net

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.networking.Host
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType

interface FoodFavoriteService {

    companion object {
        private val json: Json = Json {
            // Properties still at their default values are written into request bodies too.
            encodeDefaults = true
            serializersModule = SerializersModule {
                // Any UUID field marked contextual is decoded here, so a reply shaped
                // {"success":{"entryId":"..."}} yields just the UUID.
                contextual(UUID::class, FavoriteEntryIdDeserializer)
            }
        }

        private val instance = Singleton<BaseApplication, FoodFavoriteService> { app ->
            app.appComponent.authRetrofitFactory()
                .getRetrofit(Host.CMX.baseUrl, json.asConverterFactory("application/json".toMediaType()))
                .create(FoodFavoriteService::class.java)
        }

        operator fun invoke(app: BaseApplication) = instance.getInstance(app)
    }

    object FavoriteEntryIdDeserializer : JsonTransformingSerializer<UUID>(UuidSerializer) {
        /**
         * A reply that is not an object, or that lacks either key, throws instead of yielding a
         * null id.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement {
            // Unwraps {"success":{"entryId":...}} to the entryId value
            return element.jsonObject.getValue("success").jsonObject.getValue("entryId")
        }
    }
}
