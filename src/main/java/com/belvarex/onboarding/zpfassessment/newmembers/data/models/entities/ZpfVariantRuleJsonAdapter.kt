/*
 * Reads and writes ZpfVariantRule as a JSON object whose tag is stored under qTag, while the
 * Kotlin property stays tag. The three required values throw on null or absence, but rule accepts
 * both and then stays null. The min and max values share one Int adapter. The rule value nests
 * through Moshi's adapter for ZpfVariantModifyRule.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZpfVariantRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfVariantRule>() {
  /**
   * The index order here drives the branches in fromJson, and qTag, not tag, is the key matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qTag",
      "min",
      "max",
      "rule")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "tag")

  /**
   * Looked up for the primitive int type and shared by both min and max.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "min")

  private val nullableZpfVariantModifyRuleAdapter: JsonAdapter<ZpfVariantModifyRule?> = moshi.adapter(ZpfVariantModifyRule::class.java,
      emptySet(), "rule")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ZpfVariantRule").append(')')
  }

  override fun fromJson(reader: JsonReader): ZpfVariantRule {
    var tag: String? = null
    var min: Int? = null
    var max: Int? = null
    var rule: ZpfVariantModifyRule? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tag = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tag", "qTag", reader)
        1 -> min = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("min", "min", reader)
        2 -> max = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("max", "max", reader)
        // There is no null check here, so an explicit JSON null and a missing key both leave rule
        // null.
        3 -> rule = nullableZpfVariantModifyRuleAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // For example, {"qTag":"a","min":1} throws missingProperty for max, and only after the whole
    // object has been consumed.
    return ZpfVariantRule(
        tag = tag ?: throw Util.missingProperty("tag", "qTag", reader),
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader),
        rule = rule
    )
  }

  /**
   * Writes the keys in the same order as options, and rule is handed to its adapter even when it
   * is null.
   */
  override fun toJson(writer: JsonWriter, value_: ZpfVariantRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qTag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("min")
    intAdapter.toJson(writer, value_.min)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.name("rule")
    nullableZpfVariantModifyRuleAdapter.toJson(writer, value_.rule)
    writer.endObject()
  }
}
