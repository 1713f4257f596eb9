/*
 * Bridges the JsonFactory string contract to a Moshi JsonAdapter built for the given type and
 * qualifier annotations. The companion invoke creates an anonymous subclass from a reified type,
 * so callers need no subclass of their own.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.io.IOException

abstract class MoshiJsonFactory<T> protected constructor(
  type: Class<T>,
  open val moshi: Moshi = Moshi.Builder().build(),
  vararg annotations: Class<out Annotation>
) : JsonFactory<T> {
  /**
   * The adapter is built on first access from this.moshi, so a subclass that overrides moshi has
   * its own value used. It is then reused for every later call.
   */
  val adapter: JsonAdapter<T> by lazy { this.moshi.adapter<T>(type, *annotations) }

  @ToJson
  override fun toJson(value: T?) =
      adapter.toJson(value)

  /**
   * Kotlin's toString on a null String gives the text "null", so a null input is parsed as the
   * JSON literal null.
   */
  @FromJson
  @Throws(IOException::class, JsonDataException::class)
  override fun fromJson(jsonText: String?): T? =
      adapter.fromJson(jsonText.toString())

  companion object {
    /**
     * A factory for [T] with the adapter that [moshi] builds for it.
     */
    inline operator fun <reified T : Any> invoke(
      moshi: Moshi = Moshi.Builder().build(),
      vararg annotations: Class<out Annotation>
    ): MoshiJsonFactory<T> = object : MoshiJsonFactory<T>(T::class.java, moshi, *annotations) {}
  }
}
