/*
 * Converts Gruid values to and from JSON strings. On read, JSON null gives a null Gruid and any
 * string goes through Gruid.parse. On write, a null Gruid is written as JSON null.
 */
package com.belvarex.mole.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.belvarex.analytics.Gruid

internal object GruidAdapter : JsonAdapter<Gruid>() {

  @FromJson
  override fun fromJson(reader: JsonReader): Gruid? {
    // nextString would throw on a null token, so the null is consumed explicitly here.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Gruid>()
    return reader.nextString()?.let(Gruid::parse)
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: Gruid?) {
    writer.value(value?.toString())
  }
}
