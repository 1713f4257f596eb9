/*
 * Converts WeightDataResponse to and from JSON with Moshi. fromJson clears one mask bit for each
 * key it reads. It then builds the object directly when both keys were present, or through a
 * cached reflective defaults constructor otherwise. toJson writes both fields back under their
 * keys.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WeightDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeightDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "value")

  @Volatile
  private var constructorRef: Constructor<WeightDataResponse>? = null

  /**
   * The initial capacity of 40 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WeightDataResponse").append(')') }

  public override fun fromJson(reader: JsonReader): WeightDataResponse {
    var date: String? = null
    // The preset 0f never becomes the result: either the key overwrites it, or bit 1 stays set and
    // the defaults constructor ignores it.
    var value_: Float? = 0f
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null throws here, so value_ is non-null whenever its bit is cleared.
          value_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared, so date and value_ hold decoded non-null
    // values and the !! cannot fail.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WeightDataResponse(
        date = date!!,
        value = value_!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      val localConstructor: Constructor<WeightDataResponse> = this.constructorRef ?:
          WeightDataResponse::class.java.getDeclaredConstructor(String::class.java,
          Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"date":"x"} leaves mask0 at 0xfffffffe, so bit 1 is still set and value falls
      // back to its default 0f.
      return localConstructor.newInstance(
          date,
          value_,
          mask0,
          null
      )
    }
  }

  /**
   * Writes both keys in order; a null value throws before anything is written.
   */
  public override fun toJson(writer: JsonWriter, `value`: WeightDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("value")
    floatAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
