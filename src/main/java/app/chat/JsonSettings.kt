/*
 * Json configuration that skips unknown keys when decoding and writes default values when
 * encoding.
 */
package app.chat

import kotlinx.serialization.json.JsonBuilder

object JsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
    }
}
