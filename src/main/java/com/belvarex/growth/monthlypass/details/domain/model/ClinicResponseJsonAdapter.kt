/*
 * Reads and writes ClinicResponse JSON with Moshi. fromJson walks the object and records in a bit
 * mask whether optinStudio appeared. It then builds the instance either directly or through the
 * defaults constructor, and it caches that constructor for later calls. toJson writes the single
 * field for a non-null value.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClinicResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClinicResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optinStudio")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "optinStudio")

  @Volatile
  private var constructorRef: Constructor<ClinicResponse>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ClinicResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ClinicResponse {
    var optinStudio: Boolean? = null
    // All bits start set, meaning every defaulted parameter still needs its default; bit 0 stands
    // for optinStudio.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optinStudio = nullableBooleanAdapter.fromJson(reader)
          // $mask convoluted implementation of marking optional values as present
          mask0 = mask0 and 0b11111111111111111111111111111110.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()

    // For example, {"optinStudio":true} clears bit 0 and matches this constant, so the plain
    // constructor runs; {} leaves mask0 at -1 and falls to the defaults constructor, which
    // supplies null.
    return if (mask0 == 0b11111111111111111111111111111110.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ClinicResponse(
          optinStudio = optinStudio
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef
          ?: ClinicResponse::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).apply {
        this@ClinicResponseJsonAdapter.constructorRef = this
      }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with their defaults.
      localConstructor.newInstance(
          optinStudio,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClinicResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optinStudio")
    nullableBooleanAdapter.toJson(writer, value_.optinStudio)
    writer.endObject()
  }
}
