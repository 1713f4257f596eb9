/*
 * Converts CarouselSpace to and from a JSON object of six named properties, and nests
 * CarouselSpaceContentData under contentData through whatever adapter Moshi supplies for that
 * class. fromJson reads names in any order into locals and rejects explicit nulls for contentData,
 * contentType and sortOrder. For the three optional properties, contentUUID, spaceSlug and tags,
 * it clears mask bits instead. After the object ends, fromJson checks the three required values
 * and builds the result with the plain constructor or the cached default-argument constructor,
 * depending on whether every optional name appeared. toJson writes the six names in declaration
 * order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarouselSpaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarouselSpace>() {

    /**
     * selectName returns indices 0 to 5 for these names in this order, and the when branches in
     * fromJson rely on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
            "contentUUID", "spaceSlug", "sortOrder", "tags")

    /**
     * A failure inside this nested adapter propagates out of this fromJson unchanged.
     */
    private val carouselSpaceContentDataAdapter: JsonAdapter<CarouselSpaceContentData> =
            moshi.adapter<CarouselSpaceContentData>(CarouselSpaceContentData::class.java,
            emptySet(), "contentData")

    private val activityHubSpacesContentTypeAdapter: JsonAdapter<ActivityHubSpacesContentType> =
            moshi.adapter<ActivityHubSpacesContentType>(ActivityHubSpacesContentType::class.java,
            emptySet(), "contentType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "contentUUID")

    /**
     * This non-null adapter is used only for sortOrder; contentUUID and spaceSlug share the
     * nullable one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "sortOrder")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<CarouselSpace>? = null

    override fun toString(): String {
        // Capacity 35 is the exact result length: 21 characters for the prefix, 13 for the class
        // name and 1 for the parenthesis.
        val s = StringBuilder(35).append("GeneratedJsonAdapter(").append("CarouselSpace").append(')').toString()
        return s
    }

    override fun fromJson(reader: JsonReader): CarouselSpace {
        reader.beginObject()
        var contentData: CarouselSpaceContentData? = null
        var contentType: ActivityHubSpacesContentType? = null
        var contentUUID: String? = null
        var spaceSlug: String? = null
        var sortOrder: String? = null
        var tags: List<String>? = null
        // The optional bits are 4 (contentUUID), 8 (spaceSlug) and 32 (tags); bits 1, 2 and 16
        // belong to the required properties and always stay set.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value lets unknown properties pass without
                    // breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentData = carouselSpaceContentDataAdapter.fromJson(reader)
                    // Only an explicit null reaches this throw; a contentData that never appears
                    // is reported after the loop.
                    if (contentData == null) {
                        throw Util.unexpectedNull("contentData", "contentData", reader)
                    }
                }
                1 -> {
                    contentType = activityHubSpacesContentTypeAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                    }
                }
                2 -> {
                    contentUUID = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whether the value is a string or null, so a JSON null
                    // overrides the default.
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    spaceSlug = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                4 -> {
                    sortOrder = stringAdapter.fromJson(reader)
                    if (sortOrder == null) {
                        throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    }
                }
                5 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
            }
        }
        // mask1 equals -45 only if all three optional names appeared, because -45 is ~44 and 44 =
        // 4+8+32; for example, an object with tags alone gives mask1 = -33, and the else branch
        // supplies defaults for contentUUID and spaceSlug.
        reader.endObject()
        // Every optional property was read, so no defaults are needed.
        if (mask1 == -45) {
            // Required values are checked in declaration order, so only the first missing one is
            // reported.
            if (contentData == null) {
                throw Util.missingProperty("contentData", "contentData", reader)
            } else if (contentType == null) {
                throw Util.missingProperty("contentType", "contentType", reader)
            } else if (sortOrder == null) {
                throw Util.missingProperty("sortOrder", "sortOrder", reader)
            }
            return CarouselSpace(
                    contentData,
                    contentType,
                    contentUUID,
                    spaceSlug,
                    sortOrder,
                    tags)
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The six property types, an Int mask, then the marker class; any mismatch with
                // the real default-argument constructor makes the lookup throw.
                val cs = arrayOf<Class<*>>(CarouselSpaceContentData::class.java,
                        ActivityHubSpacesContentType::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
                localConstructor = CarouselSpace::class.java.getDeclaredConstructor(*cs)
                this.constructorRef = localConstructor
            }
            if (contentData == null) {
                throw Util.missingProperty("contentData", "contentData", reader)
            } else if (contentType == null) {
                throw Util.missingProperty("contentType", "contentType", reader)
            } else if (sortOrder == null) {
                throw Util.missingProperty("sortOrder", "sortOrder", reader)
            }
            // For each of bits 4, 8 and 32 left set, the constructor ignores the null passed for
            // that optional property and uses its default.
            return localConstructor.newInstance(
                    contentData,
                    contentType,
                    contentUUID,
                    spaceSlug,
                    sortOrder,
                    tags,
                    mask1,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CarouselSpace?) {
        // Writing null directly is refused; the nullSafe wrapper named in the message handles null
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property, including null ones, and the writer may drop the
        // null values depending on its null-serialization setting.
        writer.beginObject()
        writer.name("contentData")
        carouselSpaceContentDataAdapter.toJson(writer, value_.contentData)
        writer.name("contentType")
        activityHubSpacesContentTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentUUID")
        nullableStringAdapter.toJson(writer, value_.contentUUID)
        writer.name("spaceSlug")
        nullableStringAdapter.toJson(writer, value_.spaceSlug)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value_.sortOrder)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
