/*
 * Converts HealthInfo to and from a JSON object with a single bmi key, using a nullable Float
 * adapter; unknown keys are skipped, and a missing bmi falls back to the constructor's default.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UNUSED_EXPRESSION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS"
)
class HealthInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HealthInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bmi")


    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "bmi")



    @Volatile
    private var constructorRef: Constructor<HealthInfo>? = null

    /**
     * 32 is the exact length: 21 for the prefix, 10 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HealthInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): HealthInfo {
      var argumentsMask = -1
      var bmi: Float? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            bmi = nullableFloatAdapter.fromJson(reader)
            // -0x2 clears bit 0, which marks bmi as supplied even when its JSON value is null.
            argumentsMask = argumentsMask and -0x2
          }
          -1 -> { //name is unknown
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffffe.toInt() is -2, reached only when the bmi key appeared; an empty object keeps -1
      // and goes through the reflective defaults constructor, which also yields a null bmi.
      if (argumentsMask == 0xfffffffe.toInt()) {
        return HealthInfo(
                bmi = bmi)
      } else {
        // The constructor found here is stored in the volatile field, so later reads reuse it
        // instead of repeating the reflective lookup.
        val localConstructorRef: Constructor<HealthInfo> = this.constructorRef ?: HealthInfo::class.java.getDeclaredConstructor(Float::class.javaObjectType, Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructorRef.newInstance(
                bmi,
                argumentsMask,
                null)
      }
    }

    override fun toJson(writer: JsonWriter, value_: HealthInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bmi")
        nullableFloatAdapter.toJson(writer, value_.bmi)

        writer.endObject()
    }
}
