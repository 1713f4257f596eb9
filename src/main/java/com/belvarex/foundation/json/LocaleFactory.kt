/*
 * Converts Locale values to and from BCP 47 language tags with forLanguageTag and toLanguageTag,
 * writing null as an empty string.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

object LocaleFactory : JsonFactory<Locale> {
    @FromJson
    override fun fromJson(jsonText: String): Locale {
        return Locale.forLanguageTag(jsonText)
    }

    @ToJson
    override fun toJson(value: Locale?): String {
        return value?.toLanguageTag() ?: ""
    }
}
