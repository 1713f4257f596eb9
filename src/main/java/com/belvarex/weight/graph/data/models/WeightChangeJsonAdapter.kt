/*
 * Reads and writes WeightChange as a JSON object whose "last" and "start" keys both go through one
 * shared primitive float adapter, which rejects JSON nulls. fromJson notes each key it sees in a
 * bit mask. If a key is missing, it calls the Kotlin default-arguments constructor, which is
 * looked up by reflection once and cached, so absent fields keep their declared defaults. toJson
 * writes both keys in a fixed order.
 */
package com.belvarex.weight.graph.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WeightChangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeightChange>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last", "start")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "last")

  @Volatile
  private var constructorRef: Constructor<WeightChange>? = null

  override fun fromJson(reader: JsonReader): WeightChange {
    // Bit 0 is cleared when "last" is read and bit 1 when "start" is read; a bit that is still set
    // marks a missing argument.
    var mask = -1
    var last_: Float = 0.0f
    var start: Float = 0.0f
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // WeightChange.last was not null.
          last_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last", reader)
          // Will be used to mask off 'last' below.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // WeightChange.start was not null.
          start = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
          // Will be used to mask off 'start' below.
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, -1 has bits 0 and 1 cleared, giving 0xfffffffc. With only "last",
    // the mask stays 0xfffffffe and takes the other branch.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with reflection-invisible defaults were provided.
      return WeightChange(
          last = last_,
          start = start
      )
    } else {
      // At least one parameter is absent.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = WeightChange::class.java.getDeclaredConstructor(
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }

      // The mask tells the constructor which arguments get their defaults, and null fills the
      // marker slot.
      return localConstructor.newInstance(last_, start, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WeightChange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("last")
    floatAdapter.toJson(writer, value_.last)
    writer.name("start")
    floatAdapter.toJson(writer, value_.start)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WeightChange").append(')')
  }
}
