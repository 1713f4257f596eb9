/*
 * Converts TrackedItem.FoodTrackedItem to and from a thirteen-key JSON object, using Moshi
 * adapters for String, Float and Int that are resolved once when the adapter is built. fromJson
 * accepts keys in any order and skips unknown ones. Each recognised key clears one bit of mask0,
 * from 0x0001 for foodId up to 0x1000 for timeStamp, in options order. When all thirteen were
 * read, the primary constructor runs directly. Otherwise the Kotlin defaults constructor is found
 * through reflection, cached in constructorRef, and given mask0 so that defaults fill what was
 * absent. toJson writes every field in the same fixed order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated class to serialize/deserialize [TrackedItem.FoodTrackedItem]
 */
class TrackedItem_FoodTrackedItemJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedItem.FoodTrackedItem>() {
    /**
     * Position in this list sets both the selectName result and the mask bit in fromJson (index n
     * clears bit 1 shl n), so any edit must keep all three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options
      .of("foodId", "defaultPortionId", "defaultPortionDescription", "defaultPortionQuantity",
        "versionId", "trackedPortionId", "trackingMethod", "trackedPortionDescription",
        "trackedQuantity", "type", "searchPosition", "searchTerm", "timeStamp")

    /**
     * The "foodId" label only names the lookup; this adapter reads and writes all ten String
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "foodId")

    /**
     * Float is taken as a primitive type, matching the primitive float slots in the reflective
     * constructor signature below.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        setOf(), "defaultPortionQuantity")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
        "searchPosition")

    @Volatile
    private var constructorRef: Constructor<TrackedItem.FoodTrackedItem>? = null

    /**
     * 49 is the exact length of the result: a 21-character prefix, the 27-character type name and
     * ')'.
     */
    override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TrackedItem.FoodTrackedItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackedItem.FoodTrackedItem {
      // -1 sets every bit, so after parsing, any of the low 13 bits still set names a key that
      // never appeared.
      var mask0 = -1
      var foodId: String? = null
      var defaultPortionId: String? = null
      var defaultPortionDescription: String? = null
      // Primitive fields start at zero instead of null, so the reflective call below always has a
      // value for their float or int slots.
      var defaultPortionQuantity: Float? = 0f
      var versionId: String? = null
      var trackedPortionId: String? = null
      var trackingMethod: String? = null
      var trackedPortionDescription: String? = null
      var trackedQuantity: Float? = 0f
      var type: String? = null
      var searchPosition: Int? = 0
      var searchTerm: String? = null
      var timeStamp: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // -1 means the name is not in options; 0 to 12 select the matching field.
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // A present key with a JSON null value throws instead of leaving the field null; a
            // repeated key keeps only its last value.
            foodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foodId", "foodId",
                reader)
            // Clearing a bit that is already clear changes nothing, so duplicates do not disturb
            // the mask.
            mask0 = mask0 and 0x0001.inv()
          }
          1 -> {
            defaultPortionId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("defaultPortionId", "defaultPortionId", reader)
            mask0 = mask0 and 0x0002.inv()
          }
          2 -> {
            defaultPortionDescription = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("defaultPortionDescription", "defaultPortionDescription", reader)
            mask0 = mask0 and 0x0004.inv()
          }
          3 -> {
            // Float fields go through floatAdapter; how JSON numbers or strings become a Float is
            // up to that adapter.
            defaultPortionQuantity = floatAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("defaultPortionQuantity", "defaultPortionQuantity", reader)
            mask0 = mask0 and 0x0008.inv()
          }
          4 -> {
            versionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId",
                "versionId", reader)
            mask0 = mask0 and 0x0010.inv()
          }
          5 -> {
            trackedPortionId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trackedPortionId", "trackedPortionId", reader)
            mask0 = mask0 and 0x0020.inv()
          }
          6 -> {
            trackingMethod = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trackingMethod", "trackingMethod", reader)
            mask0 = mask0 and 0x0040.inv()
          }
          7 -> {
            trackedPortionDescription = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trackedPortionDescription", "trackedPortionDescription", reader)
            mask0 = mask0 and 0x0080.inv()
          }
          8 -> {
            // trackedQuantity owns bit 0x0100, the ninth bit, because it is the ninth name in
            // options.
            trackedQuantity = floatAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trackedQuantity", "trackedQuantity", reader)
            mask0 = mask0 and 0x0100.inv()
          }
          9 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
            mask0 = mask0 and 0x0200.inv()
          }
          10 -> {
            searchPosition = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("searchPosition", "searchPosition", reader)
            mask0 = mask0 and 0x0400.inv()
          }
          11 -> {
            searchTerm = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("searchTerm", "searchTerm", reader)
            mask0 = mask0 and 0x0800.inv()
          }
          12 -> {
            timeStamp = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("timeStamp", "timeStamp", reader)
            // timeStamp clears the highest mask bit, 0x1000, so the full mask is 0xffffe000 only
            // when every key has been seen.
            mask0 = mask0 and 0x1000.inv()
          }
        }
      }
      reader.endObject()
      // Example: if trackedQuantity (0x100) and searchPosition (0x400) are absent, mask0 is
      // 0xffffe500, so the code takes the reflective path with those two bits set.
      @Suppress("UNCHECKED_CAST")
      return if (mask0 == 0xffffe000.toInt()) {
        TrackedItem.FoodTrackedItem(
            foodId as String,
            defaultPortionId as String,
            defaultPortionDescription as String,
            defaultPortionQuantity as Float,
            versionId as String,
            trackedPortionId as String,
            trackingMethod as String,
            trackedPortionDescription as String,
            trackedQuantity as Float,
            type as String,
            searchPosition as Int,
            searchTerm as String,
            timeStamp as String
        )
      } else {
        // Parameter order must match the constructor exactly: thirteen fields with floats and the
        // int as primitives, then the Int mask, then the defaults marker.
        val localConstructor: Constructor<TrackedItem.FoodTrackedItem> = this.constructorRef ?:
            TrackedItem.FoodTrackedItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Float::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                // Stores the found constructor so that later partial objects skip
                // getDeclaredConstructor.
                this@TrackedItem_FoodTrackedItemJsonAdapter.constructorRef = this
              }
        // Set bits in mask0 make the constructor use defaults for those arguments; the trailing
        // null fills the marker slot.
        localConstructor.newInstance(
            foodId,
            defaultPortionId,
            defaultPortionDescription,
            defaultPortionQuantity,
            versionId,
            trackedPortionId,
            trackingMethod,
            trackedPortionDescription,
            trackedQuantity,
            type,
            searchPosition,
            searchTerm,
            timeStamp,
            mask0,
            null
        )
      }
    }

    /**
     * Throws on null input, as Moshi requires nullable writes to go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TrackedItem.FoodTrackedItem?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // The keys are written in options order regardless of their input order, so output does not
      // round-trip the original key order.
      writer.beginObject()
      writer.name("foodId")
      stringAdapter.toJson(writer, value_.foodId)
      writer.name("defaultPortionId")
      stringAdapter.toJson(writer, value_.defaultPortionId)
      writer.name("defaultPortionDescription")
      stringAdapter.toJson(writer, value_.defaultPortionDescription)
      writer.name("defaultPortionQuantity")
      floatAdapter.toJson(writer, value_.defaultPortionQuantity)
      writer.name("versionId")
      stringAdapter.toJson(writer, value_.versionId)
      writer.name("trackedPortionId")
      stringAdapter.toJson(writer, value_.trackedPortionId)
      writer.name("trackingMethod")
      stringAdapter.toJson(writer, value_.trackingMethod)
      writer.name("trackedPortionDescription")
      stringAdapter.toJson(writer, value_.trackedPortionDescription)
      writer.name("trackedQuantity")
      floatAdapter.toJson(writer, value_.trackedQuantity)
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("searchPosition")
      intAdapter.toJson(writer, value_.searchPosition)
      writer.name("searchTerm")
      stringAdapter.toJson(writer, value_.searchTerm)
      writer.name("timeStamp")
      stringAdapter.toJson(writer, value_.timeStamp)
      writer.endObject()
    }
}
