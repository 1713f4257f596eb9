/*
 * Reads and writes Data as a JSON object with the keys firstName, lastName, isPendingActivation
 * and uuid, using Moshi's string and boolean adapters for the values. fromJson matches each key by
 * its index in options, skips unknown keys, and uses a bit mask to record whether uuid was seen.
 * If uuid was seen, Data is built with its public constructor. Otherwise a constructor found by
 * reflection receives the mask, so uuid takes its declared default. toJson writes all four keys in
 * a fixed order.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  /**
   * The order here fixes the indices that the when branches in fromJson match, so reordering these
   * names means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "firstName",
    "lastName",
    "isPendingActivation",
    "uuid",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPendingActivation")

  /**
   * Holds the reflective constructor after its first lookup, so later reads that lack uuid skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(")
      append("Data")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): Data {
    var firstName: String? = null
    var lastName: String? = null
    var isPendingActivation: Boolean? = null
    var uuid: String? = null
    // Bit 3 stays set while uuid is missing, so its default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = nullableStringAdapter.fromJson(reader)
        1 -> lastName = nullableStringAdapter.fromJson(reader)
        2 -> isPendingActivation = nullableBooleanAdapter.fromJson(reader)
        3 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          // Clears only bit 3, turning -1 into 0xfffffff7. The other three fields have no bit, so
          // they simply stay null when absent.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"uuid":"x"} leaves 0xfffffff7 and takes the direct call, while {"firstName":"A"}
    // leaves -1 and falls to the else branch.
    if (mask0 == 0xfffffff7.toInt()) {
      return Data(
          firstName = firstName,
          lastName = lastName,
          isPendingActivation = isPendingActivation,
          uuid = uuid
      )
    } else {
      // Call the synthetic defaults constructor so the missing uuid takes its default value.
      val localConstructor: Constructor<Data> = this.constructorRef
          ?: Data::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          firstName,
          lastName,
          isPendingActivation,
          uuid,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("isPendingActivation")
    nullableBooleanAdapter.toJson(writer, value_.isPendingActivation)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
