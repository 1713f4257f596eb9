/*
 * Turns a template JSON string into TemplateParams. parse reads the version field with org.json
 * and rejects anything other than 1 or 2. It then hands the same string to parseParams for
 * decoding with kotlinx.
 */
package com.sendbird.message.template.internal.singleton

import com.sendbird.android.exception.SendbirdException
import com.sendbird.message.template.model.TemplateParams
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.json.JSONObject

internal object MessageTemplateParser {
    private val json: Json by lazy {
        Json {
            prettyPrint = true
            ignoreUnknownKeys = true
        }
    }

    @JvmStatic
    internal fun parseParams(jsonStr: String): TemplateParams =
        json.decodeFromString(json.serializersModule.serializer<TemplateParams>(), jsonStr)

    @JvmStatic
    @Throws(Exception::class)
    internal fun parse(template: String): TemplateParams {
        // Malformed JSON, or a version key that is missing or not numeric, throws here, before any
        // decoding.
        val version = JSONObject(template).getInt("version")
        if (version != 1 && version != 2) {
            throw SendbirdException("unsupported version. current version = $version")
        }
        return parseParams(template)
    }
}
