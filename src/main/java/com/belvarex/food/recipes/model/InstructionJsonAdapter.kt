/*
 * Converts Instruction objects to and from JSON through Moshi, mapping the "_id" key to the id
 * property and using nullable String and Int adapters. fromJson clears one mask bit for each of
 * the three keys it reads. Only when all three keys were seen is the constructor called directly;
 * otherwise the cached defaults constructor is invoked reflectively with the mask.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InstructionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Instruction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "instruction", "sequenceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sequenceId")

  @Volatile
  private var constructorRef: Constructor<Instruction>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Instruction").append(')') }

  override fun fromJson(reader: JsonReader): Instruction {
    reader.beginObject()
    // Starts as all ones; bits 0, 1 and 2 are cleared as _id, instruction and sequenceId are read,
    // and a repeated key just overwrites its value.
    var mask = -1
    var id: String? = null
    var instruction: String? = null
    var sequenceId: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0001.inv()
        }
        1 -> {
          instruction = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0002.inv()
        }
        2 -> {
          sequenceId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x0000_0004.inv()
        }
      }
    }
    reader.endObject()
    // 0xffff_fff8 is the mask with exactly the low three bits cleared; if, say, sequenceId is
    // absent the mask is 0xffff_fffc, and the defaults constructor supplies its default for that
    // parameter.
    if (mask == 0xffff_fff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Instruction(
          id = id,
          instruction = instruction,
          sequenceId = sequenceId)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: Instruction::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the declared parameter order, then the int mask and a null marker; the
      // types given to getDeclaredConstructor must match the Instruction constructor or the lookup
      // throws NoSuchMethodException.
      return localConstructor.newInstance(
          id,
          instruction,
          sequenceId,
          mask,
          null
      )
    }
  }

  /**
   * All three keys are written in a fixed order, whichever of them were present when the object
   * was read.
   */
  override fun toJson(writer: JsonWriter, value_: Instruction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("instruction")
    nullableStringAdapter.toJson(writer, value_.instruction)
    writer.name("sequenceId")
    nullableIntAdapter.toJson(writer, value_.sequenceId)
    writer.endObject()
  }
}
