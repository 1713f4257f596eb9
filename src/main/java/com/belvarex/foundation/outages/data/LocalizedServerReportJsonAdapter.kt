/*
 * Converts LocalizedServerReport to and from JSON with Moshi, mapping the property ctaTitle to the
 * key "cta_title". fromJson reads each known key and records in a bit mask which defaulted
 * properties arrived. It then calls the constructor directly, or, when some are missing, calls the
 * Kotlin defaults constructor through reflection so the data class's own defaults apply. toJson
 * writes all five keys in a fixed order.
 */
package com.belvarex.foundation.outages.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalizedServerReportJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizedServerReport>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isServerOutage", "isIssue",
      "message", "cta_title", "status")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isServerOutage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Caches the constructor found by reflection after its first use, so later payloads that lack a
   * defaulted key skip the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LocalizedServerReport>? = null

  override fun fromJson(reader: JsonReader): LocalizedServerReport {
    var isServerOutage: Boolean? = false
    var isIssue: Boolean? = false
    var message: String? = null
    var ctaTitle: String? = null
    var status: String? = null
    // Bit i stands for constructor parameter i and stays set while that parameter is absent.
    // message is bit 2 but has no default, so its bit is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any known key throws instead of falling back to the default.
          isServerOutage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isServerOutage", "isServerOutage", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isIssue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIssue",
              "isIssue", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> {
          ctaTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle",
              "cta_title", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe4 means bits 0, 1, 3 and 4 are cleared, so every defaulted property was present and
    // only message still needs checking.
    if (mask0 == 0xffffffe4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocalizedServerReport(
          isServerOutage = isServerOutage!!,
          isIssue = isIssue!!,
          message = message ?: throw Util.missingProperty("message", "message", reader),
          ctaTitle = ctaTitle!!,
          status = status!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = constructorRef ?: LocalizedServerReport::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace. For example, JSON with
      // only message leaves mask0 at -1, so the null ctaTitle and status placeholders are ignored:
      // both become "" and both flags become false. The trailing null fills the marker parameter.
      return constructor.newInstance(
          isServerOutage,
          isIssue,
          message ?: throw Util.missingProperty("message", "message", reader),
          ctaTitle,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalizedServerReport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isServerOutage")
    booleanAdapter.toJson(writer, value_.isServerOutage)
    writer.name("isIssue")
    booleanAdapter.toJson(writer, value_.isIssue)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("cta_title")
    stringAdapter.toJson(writer, value_.ctaTitle)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocalizedServerReport").append(')')
    }
}
