/*
 * Converts TrackedItem.ActivityTrackedItem to and from a JSON object with five keys, using the
 * Moshi adapters for String and Int that are resolved once in the constructor. fromJson reads keys
 * in any order and clears one bit of mask0 for each key it finds. If all five were found, it calls
 * the primary constructor directly. Otherwise it calls the Kotlin defaults constructor through
 * reflection, passing mask0 so that defaults fill the missing values; that constructor is looked
 * up once and cached in constructorRef. toJson always writes all five keys in a fixed order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated class to serialize/deserialize [TrackedItem.ActivityTrackedItem]
 */
class TrackedItem_ActivityTrackedItemJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedItem.ActivityTrackedItem>() {
    /**
     * The index of each name here is the value selectName returns and the branch it picks in
     * fromJson, so reordering this list means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options
      .of("activityId", "type", "searchPosition", "searchTerm", "timeStamp")

    /**
     * One shared String adapter serves every String field; the "activityId" argument only labels
     * the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "activityId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
        "searchPosition")

    @Volatile
    private var constructorRef: Constructor<TrackedItem.ActivityTrackedItem>? = null

    /**
     * A capacity of 53 is the exact length of the resulting text: 21 for the prefix, 31 for the
     * type name and 1 for ')'.
     */
    override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TrackedItem.ActivityTrackedItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackedItem.ActivityTrackedItem {
      // All bits start set, and each field read clears its own bit, so after the loop a set low
      // bit marks a missing key.
      var mask0 = -1
      var activityId: String? = null
      var type: String? = null
      // Starts at 0 rather than null, so the primitive Int slot still gets a valid value when the
      // key is absent.
      var searchPosition: Int? = 0
      var searchTerm: String? = null
      var timeStamp: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Gives -1 for a name outside options, otherwise that name's index.
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value keeps the reader aligned on the next key,
            // whatever the unknown value's shape.
            reader.skipValue()
          }
          0 -> {
            // A JSON null for a present key fails here instead of reaching a non-null field; a
            // duplicate key simply overwrites the earlier value.
            activityId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("activityId", "activityId", reader)
            mask0 = mask0 and 0x0001.inv()
          }
          1 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
            mask0 = mask0 and 0x0002.inv()
          }
          2 -> {
            searchPosition = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("searchPosition", "searchPosition", reader)
            mask0 = mask0 and 0x0004.inv()
          }
          3 -> {
            searchTerm = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("searchTerm", "searchTerm", reader)
            mask0 = mask0 and 0x0008.inv()
          }
          4 -> {
            timeStamp = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("timeStamp", "timeStamp", reader)
            mask0 = mask0 and 0x0010.inv()
          }
        }
      }
      reader.endObject()
      // 0xffffffe0 means that exactly the five low bits were cleared. Example: if only
      // searchPosition is missing, mask0 is 0xffffffe4, so the code takes the reflective path with
      // bit 0x4 set.
      @Suppress("UNCHECKED_CAST")
      return if (mask0 == 0xffffffe0.toInt()) {
        TrackedItem.ActivityTrackedItem(
            activityId as String,
            type as String,
            searchPosition as Int,
            searchTerm as String,
            timeStamp as String
        )
      } else {
        // The signature is the five fields, then an Int bitmask, then the marker type that
        // Kotlin's defaults constructor takes.
        val localConstructor: Constructor<TrackedItem.ActivityTrackedItem> = this.constructorRef ?:
            TrackedItem.ActivityTrackedItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@TrackedItem_ActivityTrackedItemJsonAdapter.constructorRef = this
              }
        // mask0 tells the constructor which arguments to replace with defaults; the final null
        // fills the marker slot.
        localConstructor.newInstance(
            activityId,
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
     * Non-null only: null input throws, and nullSafe() is the way to write null.
     */
    override fun toJson(writer: JsonWriter, value_: TrackedItem.ActivityTrackedItem?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("activityId")
      stringAdapter.toJson(writer, value_.activityId)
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
