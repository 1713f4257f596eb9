/*
 * Gives callers a Gson TypeAdapterFactory through the companion's create() rather than by
 * instantiating this abstract class.
 */
package com.belvarex.tracking.common

import com.google.gson.TypeAdapterFactory
import com.belvarex.foundation.networking.AutoValueGson_FoundationTypeAdapterFactory

/**
 * AutoValue Gson Type Adapters
 */
abstract class TrackingGsonTypeAdapterFactory : TypeAdapterFactory {
    companion object {
        fun create(): TypeAdapterFactory {
            // Delegates entirely to the foundation module's generated adapter factory.
            return AutoValueGson_FoundationTypeAdapterFactory()
        }
    }
}
