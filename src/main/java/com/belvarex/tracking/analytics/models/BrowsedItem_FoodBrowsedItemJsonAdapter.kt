/*
 * Converts between JSON objects and BrowsedItem.FoodBrowsedItem with Moshi, using shared string,
 * float and int adapters for the nine fields. fromJson reads keys in any order and matches them
 * against options. It records each key it finds by clearing a bit in a mask. When the object ends,
 * the mask picks the plain constructor if all nine keys were present, or a reflected Kotlin
 * defaults constructor that fills in the missing ones. toJson writes all nine fields back under
 * the same keys.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [BrowsedItem.FoodBrowsedItem].
 */
class BrowsedItem_FoodBrowsedItemJsonAdapter(moshi: Moshi) : JsonAdapter<BrowsedItem.FoodBrowsedItem>() {
    /**
     * The key order here fixes the index that selectName returns. That index must match the when
     * branches in fromJson and the bit each branch clears: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("foodId", "defaultPortionId", "defaultPortionDescription",
                    "defaultPortionQuantity", "versionId", "type", "searchPosition", "searchTerm",
                    "timeStamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "foodId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "defaultPortionQuantity")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "searchPosition")

    @Volatile
    private var constructorRef: Constructor<BrowsedItem.FoodBrowsedItem>? = null

    override fun toString(): String {
        return StringBuilder(49)
                .append("GeneratedJsonAdapter(")
                .append("BrowsedItem.FoodBrowsedItem")
                .append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): BrowsedItem.FoodBrowsedItem {
        // Starts with every bit set, and each field read clears its own bit, so a low bit still
        // set at the end means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        var foodId: String? = null
        var defaultPortionId: String? = null
        var defaultPortionDescription: String? = null
        // These are placeholder zeros for the primitives; if their key is missing, the defaults
        // constructor ignores them because the matching mask bit is still set.
        var defaultPortionQuantity: Float = 0.0000000f
        var versionId: String? = null
        var type: String? = null
        var searchPosition: Int = 0
        var searchTerm: String? = null
        var timeStamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, both name and value, so extra JSON fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws through Util.unexpectedNull instead of being
                    // stored; a repeated key simply overwrites the earlier value.
                    foodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "foodId", "foodId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    defaultPortionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultPortionId", "defaultPortionId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    defaultPortionDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultPortionDescription", "defaultPortionDescription", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    defaultPortionQuantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultPortionQuantity", "defaultPortionQuantity", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    versionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId", "versionId", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    searchPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchPosition", "searchPosition", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    searchTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "searchTerm", "searchTerm", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    timeStamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timeStamp", "timeStamp", reader)
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared, meaning all nine keys were read, so
        // every !! below holds. For example, if only searchTerm is missing, bit 7 stays set and
        // mask0 is 0xfffffe80, which sends control to the else branch.
        if (mask0 == 0xfffffe00.toInt()) {
            return BrowsedItem.FoodBrowsedItem(foodId!!, defaultPortionId!!, defaultPortionDescription!!, defaultPortionQuantity, versionId!!, type!!, searchPosition, searchTerm!!, timeStamp!!)
        } else {
            val localConstructor: Constructor<BrowsedItem.FoodBrowsedItem>? = constructorRef
            // The parameter list is the nine field types plus the Int mask and
            // DefaultConstructorMarker that Kotlin adds to a constructor's default-argument
            // variant.
            val constructor: Constructor<BrowsedItem.FoodBrowsedItem> = localConstructor
                    ?: BrowsedItem.FoodBrowsedItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // declared defaults; the trailing null fills the marker slot.
            return constructor.newInstance(foodId, defaultPortionId, defaultPortionDescription, defaultPortionQuantity, versionId, type, searchPosition, searchTerm, timeStamp, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BrowsedItem.FoodBrowsedItem?) {
        // A null value is refused here, so nullable writes need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field unconditionally, under the same key names that options reads.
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
