/*
 * Converts AIImportedRecipeInfo to and from JSON objects keyed by the four property names.
 * fromJson accepts the names in any order and skips unknown ones. It records in a bitmask which
 * defaulted parameters were seen. If all were seen it calls the primary constructor; otherwise it
 * calls the Kotlin default-arguments constructor through reflection, so absent fields get their
 * declared defaults. toJson hands every property, nulls included, to its adapter.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AIImportedRecipeInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AIImportedRecipeInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sourceUrl", "estimationId", "isAIParsed", "isEdited")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sourceUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAIParsed")

  @Volatile
  private var constructorRef: Constructor<AIImportedRecipeInfo>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AIImportedRecipeInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): AIImportedRecipeInfo {
    var sourceUrl: String? = null
    var estimationId: String? = null
    var isAIParsed: Boolean? = null
    var isEdited: Boolean? = null
    // A set bit means "use the default" for the parameter at that index. The mask starts as all
    // ones, so each parameter is defaulted until its name appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sourceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          estimationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null still clears the bit, so isAIParsed becomes null rather than its
          // default false.
          isAIParsed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isEdited = nullableBooleanAdapter.fromJson(reader)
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
    // Example: if only sourceUrl is present, the mask is 0xfffffffe, so this test fails. The
    // default-arguments constructor then fills estimationId with null and both flags with false.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AIImportedRecipeInfo(
          sourceUrl,
          estimationId,
          isAIParsed,
          isEdited)
    }
    val localConstructor: Constructor<AIImportedRecipeInfo>? = constructorRef
    val constructor: Constructor<AIImportedRecipeInfo> = localConstructor ?:
        AIImportedRecipeInfo::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return constructor.newInstance(
        sourceUrl,
        estimationId,
        isAIParsed,
        isEdited,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: AIImportedRecipeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceUrl")
    nullableStringAdapter.toJson(writer, value_.sourceUrl)
    writer.name("estimationId")
    nullableStringAdapter.toJson(writer, value_.estimationId)
    writer.name("isAIParsed")
    nullableBooleanAdapter.toJson(writer, value_.isAIParsed)
    writer.name("isEdited")
    nullableBooleanAdapter.toJson(writer, value_.isEdited)
    writer.endObject()
  }
}
