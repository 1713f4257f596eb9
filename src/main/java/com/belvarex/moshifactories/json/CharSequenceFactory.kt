/*
 * Lets Moshi read and write CharSequence values as plain JSON strings, converting each value to a
 * String on write.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object CharSequenceFactory : JsonFactory<CharSequence> {

  @ToJson
  override fun toJson(value: CharSequence?) =
    value?.toString()

  @FromJson
  override fun fromJson(jsonText: String?): String? =
    jsonText
}
