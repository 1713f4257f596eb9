/*
 * Reads and writes MaxPointsCategoriesResponse as a JSON object whose only known key is
 * "categories". fromJson walks the object's names and hands the list to a Moshi adapter for
 * List<Category>, which in turn relies on the Category adapter. It records in a bit mask whether
 * the parameter was seen, and that mask picks either the plain constructor or a reflective
 * defaults constructor. The reflective constructor is looked up once and kept in constructorRef
 * for later reads.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaxPointsCategoriesResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MaxPointsCategoriesResponse>() {
    /**
     * selectName returns index 0 for "categories" and -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<MaxPointsCategoriesResponse.Category>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MaxPointsCategoriesResponse.Category::class.java),
                    emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<MaxPointsCategoriesResponse>? = null

    /**
     * The 49 only presizes the builder; the text identifies the adapter when it is printed or
     * logged.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MaxPointsCategoriesResponse").append(')') }

    override fun fromJson(reader: JsonReader): MaxPointsCategoriesResponse {
        var categories: List<MaxPointsCategoriesResponse.Category>? = null
        // A set bit means the matching parameter was not read and should take its Kotlin default;
        // bit 0 is categories.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    // Clearing bit 0 marks categories as present, so an explicit JSON null counts
                    // as set and stays null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, so this holds only when "categories" appeared
        // in the object.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MaxPointsCategoriesResponse(
                    categories
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            // Two threads may both perform the lookup and store equal constructors; the volatile
            // field lets other threads see the cached value.
            if (localConstructor == null) {
                localConstructor = MaxPointsCategoriesResponse::class.java.getDeclaredConstructor(
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // A mask of -1, meaning "categories" was missing, tells the defaults constructor to
            // use the default for that argument; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    categories,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MaxPointsCategoriesResponse?) {
        // A null value throws instead of writing JSON null; callers that need null output must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("categories")
        this.nullableListOfCategoryAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
