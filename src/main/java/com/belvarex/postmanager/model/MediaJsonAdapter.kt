/*
 * Moshi adapter that reads and writes Media as a JSON object with a url key. fromJson decodes url
 * through a nullable String adapter and skips any other key. toJson always writes url, even when
 * null, and rejects a null Media. With url present, it calls Media's constructor directly;
 * otherwise it reflects Media's defaults constructor once and caches it.
 */
package com.belvarex.postmanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Volatile so that a constructor cached by one thread is visible to others. A race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Media>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Media").append(')')
    }

  override fun fromJson(reader: JsonReader): Media {
    var url: String? = null
    // A mask of -1 marks every defaultable parameter as missing. Reading url sets it to -2, which
    // clears bit 0, so the direct constructor is used.
    var bitCache = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          bitCache = -2
        }
      }
    }
    reader.endObject()
    if (bitCache == -2) {
      return Media(url)
    } else {
      // Missing properties fall back to the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: Media::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here url is still null and bit 0 is set, so Media's declared url default is applied.
      return localConstructor.newInstance(url, bitCache, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
