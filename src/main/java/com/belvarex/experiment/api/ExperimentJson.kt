/*
 * Shared Json setup for the experiment API: unknown keys are skipped, and contextual Locale and
 * UUID fields use the hyphen locale and UUID serializers.
 */
package com.belvarex.experiment.api

import com.belvarex.locale.LocaleSerializer
import com.belvarex.uuidserializer.UuidSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import java.util.Locale
import java.util.UUID

internal val ExperimentJson = Json {
    ignoreUnknownKeys = true
    serializersModule = SerializersModule {
        contextual(Locale::class, LocaleSerializer.Hyphen)
        contextual(UUID::class, UuidSerializer)
    }
}
