/*
 * Converts ActivationStatusResult to and from JSON, requiring success and status and treating data
 * as optional. While reading, a bit mask records whether the data key appeared. The code then
 * calls either the plain constructor or a cached reflective one that fills in the default for
 * data. Writing passes the three fields, in declaration order, to their adapters.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class ActivationStatusResultJsonAdapter(moshi: Moshi): JsonAdapter<ActivationStatusResult>()
 * ```
 */
class ActivationStatusResultJsonAdapter(moshi: Moshi): JsonAdapter<ActivationStatusResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success", "status")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  /**
   * Holds the defaults constructor, which is looked up the first time it is needed; a concurrent
   * first use at most repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ActivationStatusResult>? = null

  public override fun fromJson(reader: JsonReader): ActivationStatusResult {
    var data: Data? = null
    var success: Boolean? = null
    var status: Int? = null
    // Every bit set means no defaulted parameter has been supplied; bit 0 stands for data.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // Clearing bit 0 records that the data key was present, even when its value is an
          // explicit null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> success = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("success", "success", reader)
        2 -> status = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"success":true,"status":1} leaves mask0 at -1 and takes the reflective path, so
    // data gets its default of null. Adding "data":null makes mask0 0xfffffffe and calls the
    // constructor directly.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ActivationStatusResult(
          data = data,
          success = success ?: throw Util.missingProperty("success", "success", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ActivationStatusResult> = this.constructorRef ?: 
          ActivationStatusResult::class.java.getDeclaredConstructor(Data::class.java,
          Boolean::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which parameters to replace with their defaults;
      // the trailing null fills the marker slot.
      return localConstructor.newInstance(
          /* data */ data,
          /* success */ success ?: throw Util.missingProperty("success", "success", reader),
          /* status */ status ?: throw Util.missingProperty("status", "status", reader),
          /* mask0 */ mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ActivationStatusResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the result: a 21-character prefix, the 22-character class name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActivationStatusResult").append(')') }
}
