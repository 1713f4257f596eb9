/*
 * Holds one shared, lazily built Json that ignores unknown keys.
 */
package com.sendbird.message.template.internal.singleton

import kotlinx.serialization.json.Json

internal object JsonParser {
    val json: Json by lazy { Json { ignoreUnknownKeys = true } }
}
