/*
 * Reads and writes DiscoverCollection as JSON, where the internalFilter field is carried under the
 * name filter. fromJson reads each known name into a local, clears that name's bit in a mask and
 * skips unknown names. If all nine names were seen, it calls the primary constructor. Otherwise it
 * passes the mask to the synthetic defaults constructor, which is found once by reflection and
 * cached in constructorRef, so unset fields take their declared defaults. toJson writes all nine
 * names in a fixed order through one string adapter and one int adapter.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoverCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverCollection>() {
    /**
     * A name's index in this list is both the selectName result matched below and the bit cleared
     * in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "title", "subTitle", "image", "id", "imageText", "imageDrawable", "collectionType", "filterHits")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "internalFilter")

    /**
     * Uses the boxed Integer type, so a JSON null maps to a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "imageDrawable")

    @Volatile
    private var constructorRef: Constructor<DiscoverCollection>? = null

    override fun fromJson(reader: JsonReader): DiscoverCollection {
        var localInternalFilter: String? = null
        var localTitle: String? = null
        var localSubTitle: String? = null
        var localImage: String? = null
        var localId: String? = null
        var localImageText: String? = null
        var localImageDrawable: Int? = null
        var localCollectionType: Int? = null
        var localFilterHits: Int? = null
        // All 32 bits start set, and bit i is cleared when the name at options index i is read, so
        // a bit still set later means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        // A repeated name overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localInternalFilter = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the field gets null rather
                    // than its default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    localTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    localSubTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    localImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    localId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    localImageText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    localImageDrawable = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    localCollectionType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    localFilterHits = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, which means every name appeared. For example,
        // if only filter and title appear, mask0 is -1 without bits 0 and 1, which is -4, so the
        // reflective path runs.
        if (mask0 == -512) {
            // All parameters with defaults are set, invoke the constructor directly
            return DiscoverCollection(
                    internalFilter = localInternalFilter,
                    title = localTitle,
                    subTitle = localSubTitle,
                    image = localImage,
                    id = localId,
                    imageText = localImageText,
                    imageDrawable = localImageDrawable,
                    collectionType = localCollectionType,
                    filterHits = localFilterHits)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?:
                    DiscoverCollection::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The arguments follow the constructor's parameter order, then comes the mask that
            // says which parameters to replace with defaults, and last a null that only fills the
            // marker slot.
            return constructor.newInstance(localInternalFilter,
                    localTitle,
                    localSubTitle,
                    localImage,
                    localId,
                    localImageText,
                    localImageDrawable,
                    localCollectionType,
                    localFilterHits,
                    mask0,
                    null)
        }
    }

    /**
     * Whether null fields are written or dropped depends on the writer's serializeNulls setting;
     * the output key order is fixed and matches options.
     */
    override fun toJson(writer: JsonWriter, value: DiscoverCollection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        nullableStringAdapter.toJson(writer, value.internalFilter)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("imageText")
        nullableStringAdapter.toJson(writer, value.imageText)
        writer.name("imageDrawable")
        nullableIntAdapter.toJson(writer, value.imageDrawable)
        writer.name("collectionType")
        nullableIntAdapter.toJson(writer, value.collectionType)
        writer.name("filterHits")
        nullableIntAdapter.toJson(writer, value.filterHits)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscoverCollection)"
    }
}
