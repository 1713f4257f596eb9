/*
 * Converts the JSON wrapper holding a favorites list and a total count to ActivityFavorites and
 * back for Moshi. It follows the same mask scheme as the single-favorite adapter, with two bits.
 * Each list element is handed to whatever adapter Moshi has for ActivityFavorite. Both fields are
 * nullable, so an explicit JSON null is accepted for either key.
 */
package com.belvarex.activity.favorites.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityFavoritesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActivityFavorites>() {

    /**
     * Index 0 is activities and index 1 is totalCount; these indexes match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activities", "totalCount")

    /**
     * Built from a parameterized List type, so Moshi resolves the element adapter for
     * ActivityFavorite.
     */
    private val nullableListOfActivityFavoriteAdapter: JsonAdapter<List<ActivityFavorite>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActivityFavorite::class.java),
                    emptySet(), "activities")

    /**
     * Uses the boxed Integer type, so JSON null becomes a null Int instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalCount")

    @Volatile
    private var constructorRef: Constructor<ActivityFavorites>? = null

    override fun fromJson(reader: JsonReader): ActivityFavorites {
        reader.beginObject()
        var activities: List<ActivityFavorite>? = null
        var totalCount: Int? = null
        // Bit 0 stays set while activities is missing, and bit 1 while totalCount is missing.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activities = nullableListOfActivityFavoriteAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv() and 0xffffffff.toInt()) // activities set
                }
                1 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv() and 0xffffffff.toInt()) // totalCount set
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, which happens when both keys appeared, even
        // if their values were null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ActivityFavorites(activities, totalCount)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ActivityFavorites> = this.constructorRef ?:
                    ActivityFavorites::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: JSON with only totalCount leaves the mask at 0xfffffffd, so bit 0 makes
            // activities take its default of null.
            return localConstructor.newInstance(activities, totalCount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivityFavorites?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activities")
        nullableListOfActivityFavoriteAdapter.toJson(writer, value.activities)
        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }

    /**
     * 39 is the length of "GeneratedJsonAdapter(ActivityFavorites)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ActivityFavorites").append(')')
    }
}
