package com.belvarex.moshifactories.converter

import android.util.LruCache
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.belvarex.moshifactories.converter.qualifier.StringResKey

/**
 * Resolves a string key from the JSON to the int value of the public static field with that name in [classToSearch],
 * or null when there is no such field. Found values are cached.
 * Example of usage:
 * ```
 * val moshi = Moshi.Builder()
 *     .add(DynamicStringResourceAdapter(R.string::class.java))
 *     .build()
 *
 * data class DataItem(
 *     @Json(name = "localisedStringKey") @StringResKey val stringKey: Int
 * )
 * ```
 */
class DynamicStringResourceAdapter(
  private val classToSearch: Class<*>
) : DynamicResourceAdapter<String> {

  /**
   * Holds at most 20 resolved keys; the least recently used entry is dropped when a 21st is added.
   */
  private val cache = LruCache<String, Int>(20)

  @ToJson
  @Suppress("UNUSED_PARAMETER")
  fun toJson(@StringResKey stringResKey: Int?): String {
    throw RuntimeException("This adapter does not support toJson for StringResKey")
  }

  @FromJson
  @StringResKey
  fun fromJson(fieldParam: String): Int? {
    // A miss and an unknown key both give null here, so unknown keys are looked up by reflection
    // again on every call.
    var stringResourceValue = cache[fieldParam]

    if (stringResourceValue == null) {
      // Any failure, including a missing field, a non-public field or a non-int field, turns into
      // a null result rather than a parse error.
      stringResourceValue = runCatching {
        val stringResourceField = classToSearch.getField(fieldParam)
        // The null receiver reads a static field.
        stringResourceField.getInt(null)
      }.onSuccess {
        cache.put(fieldParam, it)
      }.getOrNull()
    }

    return stringResourceValue
  }
}
