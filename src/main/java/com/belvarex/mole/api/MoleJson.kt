/*
 * Holds the shared Json configuration for project responses, which writes defaults on encode and
 * ignores unknown keys. A type name with no registered subclass decodes through an Unknown
 * serializer, or MoleProjectResponseSerializer, instead of failing.
 */
package com.belvarex.mole.api

import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.blocks.BlockData
import com.belvarex.mole.blocks.Unknown
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * It is built once, on first access, and then shared by all callers.
 */
val moleJson by lazy {
    Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            polymorphicDefaultDeserializer(BlockData::class) { Unknown.serializer() }
            polymorphicDefaultDeserializer(BlockAction::class) { BlockAction.Unknown.serializer() }
            polymorphicDefaultDeserializer(BlockShowPlayable::class) { BlockShowPlayable.Unknown.serializer() }
            polymorphicDefaultDeserializer(MoleProjectResponse::class) { MoleProjectResponseSerializer }
        }
    }
}
