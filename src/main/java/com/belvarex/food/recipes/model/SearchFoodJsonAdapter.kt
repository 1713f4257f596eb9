/*
 * Reads and writes SearchFood as a JSON object. It uses one adapter per property type, each taken
 * from Moshi at construction and shared by every property of that type. fromJson gathers ten
 * constructor values plus an optional name. It builds the object through the plain constructor
 * when every defaulted key was present, or otherwise through a cached reflective default-argument
 * constructor. name is assigned afterwards because it is not a constructor parameter. toJson
 * writes all eleven keys, including name, in a fixed order.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

internal class SearchFoodJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFood>() {
    /**
     * Indexes 0 to 10 match the when branches in fromJson. The JSON keys _displayName and _id map
     * to displayName and id, and name at index 10 is handled outside the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "images",
            "_displayName",
            "preparationTime",
            "points",
            "_id",
            "versionId",
            "sourceType",
            "vegetableServings",
            "glpServings",
            "proteinGrams",
            "name")

    /**
     * Moshi must be able to supply an adapter for DiscoverRecipesImage when this adapter is
     * constructed.
     */
    private val nullableDiscoverRecipesImageAdapter: JsonAdapter<DiscoverRecipesImage?> =
            moshi.adapter<DiscoverRecipesImage?>(DiscoverRecipesImage::class.java, emptySet(),
            "images")

    /**
     * Shared by displayName, id, versionId and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "displayName")

    /**
     * Shared by preparationTime and points.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "preparationTime")

    /**
     * Handles sourceType; a JSON null reads as null.
     */
    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
            moshi.adapter<FoodSourceType?>(FoodSourceType::class.java, emptySet(), "sourceType")

    /**
     * Shared by vegetableServings, glpServings and proteinGrams; it uses the boxed Float type, so
     * a JSON null reads as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "vegetableServings")

    /**
     * Holds the reflective constructor after its first lookup; a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchFood>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SearchFood").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchFood {
        var images: DiscoverRecipesImage? = null
        var displayName: String? = null
        var preparationTime: Int? = null
        var points: Int? = null
        var id: String? = null
        var versionId: String? = null
        var sourceType: FoodSourceType? = null
        var vegetableServings: Float? = null
        var glpServings: Float? = null
        var proteinGrams: Float? = null
        // All bits start set, and branches 1 to 9 clear bits 1 to 9 in turn; bit 0 for images is
        // never cleared.
        var mask0 = -1
        // Records whether the name key appeared at all, so an absent key can be told apart from an
        // explicit JSON null.
        var name__hasCalled: Boolean = false
        var name__value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // images clears no bit and is always passed straight to the constructor, as null
                // when the key is absent.
                0 -> images = nullableDiscoverRecipesImageAdapter.fromJson(reader)

                1 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    preparationTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    // points defaults to 0: an absent key yields 0 through the default-argument
                    // constructor, while an explicit JSON null clears the bit and yields null.
                    points = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    versionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    glpServings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    proteinGrams = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    // Kept aside and not passed to either constructor.
                    name__value = nullableStringAdapter.fromJson(reader)
                    name__hasCalled = true
                }

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // The name must be skipped before its value so that skipValue discards exactly
                    // that value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc01 is -1 with bits 1 to 9 cleared, so the plain constructor runs only when all
        // nine defaulted keys were present; bit 0 stays set either way. For example, a missing
        // points key leaves bit 3 set and gives mask 0xfffffc09, which takes the reflective path.
        val localResult: SearchFood = if (mask0 == 0xfffffc01.toInt()) {
            // Every parameter with a default value was present
            SearchFood(
                    images = images,
                    displayName = displayName,
                    preparationTime = preparationTime,
                    points = points,
                    id = id,
                    versionId = versionId,
                    sourceType = sourceType,
                    vegetableServings = vegetableServings,
                    glpServings = glpServings,
                    proteinGrams = proteinGrams
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            (this.constructorRef ?:
                    SearchFood::class.java.getDeclaredConstructor(DiscoverRecipesImage::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, FoodSourceType::class.java,
                    Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // mask0 is passed unchanged, and Kotlin's default-argument constructor
                        // uses the default for each parameter whose bit is set; the marker
                        // argument is null.
                        this.constructorRef = it }).newInstance(
                    images,
                    displayName,
                    preparationTime,
                    points,
                    id,
                    versionId,
                    sourceType,
                    vegetableServings,
                    glpServings,
                    proteinGrams,
                    mask0,
                    null
            )
        }
        // name is set only when its key was seen. An absent name keeps the value the object was
        // created with, and an explicit null overwrites it with null.
        if (name__hasCalled) {
            localResult.name = name__value
        }
        // Returned from either branch with name already applied.
        return localResult
    }

    /**
     * A null value throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: SearchFood?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        nullableDiscoverRecipesImageAdapter.toJson(writer, value_.images)
        writer.name("_displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("preparationTime")
        nullableIntAdapter.toJson(writer, value_.preparationTime)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value_.versionId)
        writer.name("sourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("glpServings")
        nullableFloatAdapter.toJson(writer, value_.glpServings)
        writer.name("proteinGrams")
        nullableFloatAdapter.toJson(writer, value_.proteinGrams)
        // name is written too, so fromJson's assignment after construction restores it on a round
        // trip.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
