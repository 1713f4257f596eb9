/*
 * Converts CmxWeightItem to and from JSON objects with Moshi, handing each property's value to a
 * per-type adapter built once from the Moshi instance. Reading matches names against a fixed
 * option list and records in a bit mask which of the twelve properties appeared. It then calls the
 * primary constructor directly, or a cached defaults constructor that receives that mask when any
 * property was missing. Writing emits all twelve names in the same fixed order. Non-nullable
 * properties that arrive as JSON null fail immediately rather than falling back to a default.
 */
package com.belvarex.weight.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CmxWeightItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmxWeightItem>() {
  /**
   * Cached lookup of the defaults constructor. It is volatile so a value stored by one thread is
   * seen by others; concurrent first calls at worst look it up twice and store equivalent
   * references.
   */
  @Volatile
  private var constructorRef: Constructor<CmxWeightItem>? = null

  /**
   * selectName returns the position of a name in this list, so the order here must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "source", "type", "notes", "weighDate", "weight",
      "change", "sinceStart", "units", "q1", "q2", "emoji")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "notes")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "weight")

  /**
   * The boxed Float type lets this adapter return null, whereas floatAdapter works on the
   * primitive and its null result is turned into an error for weight.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "change")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "q1")

  override fun toString(): String = "GeneratedJsonAdapter(CmxWeightItem)"

  /**
   * A duplicate key overwrites the earlier value; its bit is already cleared, so the mask is
   * unaffected.
   */
  override fun fromJson(reader: JsonReader): CmxWeightItem {
    var id: String? = null
    var source: String? = null
    var type: String? = null
    var notes: String? = null
    var weighDate: String? = null
    var weight: Float = 0.0f
    var change: Float? = null
    var sinceStart: Float? = null
    var units: String? = null
    var q1: List<String>? = null
    var q2: List<String>? = null
    var emoji: String? = null
    // Each bit still set marks a property absent from the JSON, so its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          // Each branch clears exactly one bit, from bit 0 for id up to bit 11 for emoji, so the
          // mask tracks presence rather than values; an explicit null still counts as present for
          // the nullable properties.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          source = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null here throws instead of using the default, because only absence selects the
          // default.
          notes = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes",
              "notes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          weighDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weighDate",
              "weighDate", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          weight = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
              "weight", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          change = this.nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          sinceStart = this.nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          units = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units",
              "units", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          q1 = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q1", "q1",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          q2 = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q2", "q2",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          emoji = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji",
              "emoji", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
	      reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so reading
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Twelve cleared low bits give 0xfffff000. If only emoji were absent, bit 11 would stay set,
    // the mask would be 0xfffff800 and the defaults path would be taken.
    if (mask0 == 0xfffff000.toInt()) {
      // All properties were present.
      return CmxWeightItem(
          id = id,
          source = source,
          type = type,
          notes = notes as String,
          weighDate = weighDate as String,
          weight = weight,
          change = change,
          sinceStart = sinceStart,
          units = units as String,
          q1 = q1 as List<String>,
          q2 = q2 as List<String>,
          emoji = emoji as String
      )
    } else {
      // Missing properties: go through the synthetic defaults constructor.
      val localConstructor: Constructor<CmxWeightItem> = this.constructorRef
          ?: CmxWeightItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType,
              Float::class.javaObjectType, Float::class.javaObjectType, String::class.java,
              List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor takes the twelve values, then the mask, so it substitutes defaults
      // wherever a bit is set, then a null marker argument; placeholders such as weight 0.0f are
      // ignored where their bit is set.
      return localConstructor.newInstance(
          id,
          source,
          type,
          notes,
          weighDate,
          weight,
          change,
          sinceStart,
          units,
          q1,
          q2,
          emoji,
          mask0,
          null
      )
    }
  }

  /**
   * Serializing null is rejected; callers wanting null output need the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value_: CmxWeightItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written even when its value is null; whether a null name and value appear
    // in the output is up to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("source")
    this.nullableStringAdapter.toJson(writer, value_.source)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("notes")
    this.stringAdapter.toJson(writer, value_.notes)
    writer.name("weighDate")
    this.stringAdapter.toJson(writer, value_.weighDate)
    writer.name("weight")
    this.floatAdapter.toJson(writer, value_.weight)
    writer.name("change")
    this.nullableFloatAdapter.toJson(writer, value_.change)
    writer.name("sinceStart")
    this.nullableFloatAdapter.toJson(writer, value_.sinceStart)
    writer.name("units")
    this.stringAdapter.toJson(writer, value_.units)
    writer.name("q1")
    this.listOfStringAdapter.toJson(writer, value_.q1)
    writer.name("q2")
    this.listOfStringAdapter.toJson(writer, value_.q2)
    writer.name("emoji")
    this.stringAdapter.toJson(writer, value_.emoji)
    writer.endObject()
  }
}
