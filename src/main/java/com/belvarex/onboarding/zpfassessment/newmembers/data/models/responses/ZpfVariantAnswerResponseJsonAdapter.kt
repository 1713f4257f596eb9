/*
 * Converts ZpfVariantAnswerResponse to and from a JSON object with four keys, each handled by a
 * nested Moshi adapter. fromJson reads keys in any order, skips unknown ones and clears one mask
 * bit for each key it reads. When the object closes, the mask picks either the direct constructor
 * or a cached synthetic constructor that fills in Kotlin defaults for keys that never appeared.
 * toJson writes all four keys, including activityGoalSettings when it is null.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import java.lang.reflect.Constructor

class ZpfVariantAnswerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfVariantAnswerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zpfMix", "zpfDelta",
      "hasDiabetes", "activityGoalSettings")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "zpfMix")

  private val zpfDeltaAdapter: JsonAdapter<ZpfDelta> = moshi.adapter(ZpfDelta::class.java,
      emptySet(), "zpfDelta")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasDiabetes")

  private val nullableActivityGoalSettingsAdapter: JsonAdapter<ActivityGoalSettings?> =
      moshi.adapter(ActivityGoalSettings::class.java, emptySet(), "activityGoalSettings")

  @Volatile
  private var constructorRef: Constructor<ZpfVariantAnswerResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("ZpfVariantAnswerResponse").append(')') }

  override fun fromJson(reader: JsonReader): ZpfVariantAnswerResponse {
    var zpfMix0: List<String>? = null
    var zpfDelta1: ZpfDelta? = null
    // Starts at false, not null, because the reflective constructor's parameter is a primitive
    // boolean and cannot take null. When the key is absent, bit 2 stays set and the constructor's
    // default replaces this placeholder.
    var hasDiabetes2: Boolean? = false
    var activityGoalSettings3: ActivityGoalSettings? = null
    // Bit i stands for constructor parameter i: zpfMix 0, zpfDelta 1, hasDiabetes 2,
    // activityGoalSettings 3. A set bit means the key was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          zpfMix0 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zpfMix",
              "zpfMix", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          zpfDelta1 = zpfDeltaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zpfDelta",
              "zpfDelta", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasDiabetes2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDiabetes",
              "hasDiabetes", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit JSON null is accepted here and still clears bit 3, unlike the other three
          // keys, which throw on null.
          activityGoalSettings3 = nullableActivityGoalSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // -16 is 0xfffffff0, with bits 0 to 3 all cleared, so every key was read and the non-null
    // assertions cannot fail.
    return if (mask0 == -16) {
      // All parameters default value are missing, use the constructor directly
      ZpfVariantAnswerResponse(zpfMix0!!, zpfDelta1!!, hasDiabetes2!!, activityGoalSettings3)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ZpfVariantAnswerResponse> =
          this.constructorRef ?: ZpfVariantAnswerResponse::class.java.getDeclaredConstructor(List::class.java, ZpfDelta::class.java, Boolean::class.javaPrimitiveType, ActivityGoalSettings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: with only zpfMix and hasDiabetes read, mask0 is -1 and ~1 and ~4, which is -6, so
      // zpfDelta falls back to ZpfDelta() and activityGoalSettings to null.
      localConstructor.newInstance(
          zpfMix0,
          zpfDelta1,
          hasDiabetes2,
          activityGoalSettings3,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ZpfVariantAnswerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zpfMix")
    listOfStringAdapter.toJson(writer, value_.zpfMix)
    writer.name("zpfDelta")
    zpfDeltaAdapter.toJson(writer, value_.zpfDelta)
    writer.name("hasDiabetes")
    booleanAdapter.toJson(writer, value_.hasDiabetes)
    writer.name("activityGoalSettings")
    nullableActivityGoalSettingsAdapter.toJson(writer, value_.activityGoalSettings)
    writer.endObject()
  }
}
