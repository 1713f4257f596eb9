/*
 * Converts Locale to and from language tags such as "en-US".
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

object LocaleFactory : JsonFactory<Locale> {

  @ToJson
  override fun toJson(value: Locale?) =
    value?.toLanguageTag()

  @FromJson
  override fun fromJson(jsonText: String?): Locale? {
    // forLanguageTag does not throw on ill-formed tags; it drops the first bad subtag and
    // everything after it.
    return jsonText?.let { Locale.forLanguageTag(it) }
  }
}
