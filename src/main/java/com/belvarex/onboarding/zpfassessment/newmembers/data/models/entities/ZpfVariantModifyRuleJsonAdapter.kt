/*
 * Converts ZpfVariantModifyRule to and from JSON objects with the keys fieldToModify, modifiers
 * and mappings. Moshi supplies one delegate adapter per property type at construction, and
 * fromJson and toJson pass each value to its delegate. Reading accepts the keys in any order and
 * ignores unknown keys. A null or absent value for any of the three properties ends the read with
 * an exception.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZpfVariantModifyRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfVariantModifyRule>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldToModify",
      "modifiers",
      "mappings")

  private val zpfModifierFieldAdapter: JsonAdapter<ZpfModifierField> =
            moshi.adapter(ZpfModifierField::class.java, emptySet(), "fieldToModify")

  private val listOfZpfVariantModifierAdapter: JsonAdapter<List<ZpfVariantModifier>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ZpfVariantModifier::class.java),
          emptySet(), "modifiers")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
          emptySet(), "mappings")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ZpfVariantModifyRule").append(')')
  }

  override fun fromJson(reader: JsonReader): ZpfVariantModifyRule {
    var fieldToModify: ZpfModifierField? = null
    var modifiers: List<ZpfVariantModifier>? = null
    var mappings: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options falls to the else branch, which discards both the name and its whole
      // value, nested or not.
      when (reader.selectName(options)) {
        0 -> fieldToModify = zpfModifierFieldAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fieldToModify", "fieldToModify", reader)
        1 -> modifiers = listOfZpfVariantModifierAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("modifiers", "modifiers", reader)
        2 -> mappings = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mappings", "mappings", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty here, which
    // differs from an explicit JSON null rejected inside the loop.
    return ZpfVariantModifyRule(
        fieldToModify = fieldToModify ?: throw Util.missingProperty("fieldToModify", "fieldToModify", reader),
        modifiers = modifiers ?: throw Util.missingProperty("modifiers", "modifiers", reader),
        mappings = mappings ?: throw Util.missingProperty("mappings", "mappings", reader)
    )
  }

  /**
   * Writes all three keys in a fixed order, and a null rule itself is refused rather than written
   * as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ZpfVariantModifyRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldToModify")
    zpfModifierFieldAdapter.toJson(writer, value_.fieldToModify)
    writer.name("modifiers")
    listOfZpfVariantModifierAdapter.toJson(writer, value_.modifiers)
    writer.name("mappings")
    mapOfStringStringAdapter.toJson(writer, value_.mappings)
    writer.endObject()
  }
}
