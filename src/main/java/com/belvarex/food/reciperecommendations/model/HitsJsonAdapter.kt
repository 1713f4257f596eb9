/*
 * Reads and writes Hits objects as JSON objects through Moshi, mapping fourteen JSON keys (three
 * with a leading underscore) onto the Hits properties. fromJson walks the object once. It
 * dispatches each key by its index in options to one of the shared nullable value adapters and
 * clears that key's bit in an integer mask. When every key was seen it calls the Hits constructor
 * directly; otherwise it reflectively calls the defaults constructor held in constructorRef,
 * passing the mask so absent properties get their declared defaults. toJson writes all fourteen
 * keys in the same fixed order.
 */
package com.belvarex.food.reciperecommendations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.browse.model.DiscoverRecipesImage
import java.lang.reflect.Constructor

internal class HitsJsonAdapter(moshi: Moshi) : JsonAdapter<Hits>() {
    /**
     * The order of these names fixes the indices selectName returns, so it must match the branch
     * numbers in fromJson and the mask bit of each property; the JSON key "_id" fills id,
     * "_displayName" fills displayName and "_servingDesc" fills servingDesc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
            "versionId", "sourceType", "name", "_displayName", "points", "pointsPrecise",
            "isPowerFood", "_servingDesc", "images", "preparationTime", "vegetableServings",
            "glpServings", "proteinGrams")

    /**
     * One nullable String adapter serves all five string properties, both when reading and when
     * writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by points and preparationTime; requesting the boxed Int type gives a null-safe
     * adapter, so a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
    emptySet(), "points")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsPrecise")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPowerFood")

    private val nullableDiscoverRecipesImageAdapter: JsonAdapter<DiscoverRecipesImage?> =
    moshi.adapter(DiscoverRecipesImage::class.java, emptySet(), "images")

    /**
     * Shared by vegetableServings, glpServings and proteinGrams.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
    emptySet(), "vegetableServings")

    @Volatile
    private var constructorRef: Constructor<Hits>? = null
    /**
     * The initial capacity equals the final length: 21 characters of prefix, 4 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Hits").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Hits {
        reader.beginObject()
        var id: String? = null
        var versionId: String? = null
        var sourceType: String? = null
        var name: String? = null
        var displayName: String? = null
        var points: Int? = null
        var pointsPrecise: Double? = null
        var isPowerFood: Boolean? = null
        var servingDesc: String? = null
        var images: DiscoverRecipesImage? = null
        var preparationTime: Int? = null
        var vegetableServings: Float? = null
        var glpServings: Float? = null
        var proteinGrams: Float? = null
        // Starts with all bits set, and the branch for key index n clears bit n, so a bit still
        // set afterwards marks a key that never appeared. A key present with a JSON null still
        // clears its bit, so the property gets null rather than its default.
        var mask: Int = -1
        // A repeated key overwrites the earlier value; its bit is already cleared, so the mask is
        // unaffected.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    versionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    sourceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    pointsPrecise = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    isPowerFood = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    servingDesc = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    images = nullableDiscoverRecipesImageAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    preparationTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    glpServings = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    proteinGrams = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                -1 -> {
                    // selectName returns -1 for names not in options; the name and its whole
                    // value, nested or not, are skipped so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every property was read, so the primary constructor can be used directly
        return if (mask == -16384) {
            // -16384 is -1 with bits 0 through 13 cleared (16384 is 2 to the 14th), which happens
            // only when all fourteen keys were read.
            Hits(id, versionId, sourceType, name, displayName = displayName, points =
            points, pointsPrecise = pointsPrecise, isPowerFood = isPowerFood,
                    servingDesc = servingDesc, images = images, preparationTime = preparationTime,
                    vegetableServings = vegetableServings, glpServings = glpServings,
                    proteinGrams = proteinGrams)
        } else {
            // Missing properties fall back to their defaults via the synthetic defaults constructor
            var constructorRef =
            this.constructorRef
            if (constructorRef == null) {
                // Parameter types follow the Hits constructor order, then the primitive int for
                // the mask and Moshi's marker class that identifies the defaults constructor.
                constructorRef = Hits::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, DiscoverRecipesImage::class.java, Int::class.javaObjectType,
                        Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Sixteen slots: the fourteen values in constructor order, the mask in slot 14 and a
            // null marker argument in slot 15. For example, JSON missing only "images" leaves mask
            // -16384 or 512 = -15872, so only images takes its default.
            val arrayOfNulls = arrayOfNulls<Any>(16)
            arrayOfNulls[0] = id
            arrayOfNulls[1] =
                    versionId
            arrayOfNulls[2] =
                    sourceType
            arrayOfNulls[3] = name
            arrayOfNulls[4] =
                    displayName
            arrayOfNulls[5] = points
            arrayOfNulls[6] =
                    pointsPrecise
            arrayOfNulls[7] = isPowerFood
            arrayOfNulls[8] =
                    servingDesc
            arrayOfNulls[9] =
                    images
            arrayOfNulls[10] =
                    preparationTime
            arrayOfNulls[11] =
                    vegetableServings
            arrayOfNulls[12] =
                    glpServings
            arrayOfNulls[13] =
                    proteinGrams
            arrayOfNulls[14] =
                    mask
            arrayOfNulls[15] = null
            // Any exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return constructorRef!!.newInstance(*arrayOfNulls)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Hits?) {
        // Null is rejected; callers that must write null wrap this adapter with nullSafe(), which
        // writes JSON null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, nulls included; whether a name with a null value
        // actually appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value_.versionId)
        writer.name("sourceType")
        nullableStringAdapter.toJson(writer, value_.sourceType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("_displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("pointsPrecise")
        nullableDoubleAdapter.toJson(writer, value_.pointsPrecise)
        writer.name("isPowerFood")
        nullableBooleanAdapter.toJson(writer, value_.isPowerFood)
        writer.name("_servingDesc")
        nullableStringAdapter.toJson(writer, value_.servingDesc)
        writer.name("images")
        nullableDiscoverRecipesImageAdapter.toJson(writer, value_.images)
        writer.name("preparationTime")
        nullableIntAdapter.toJson(writer, value_.preparationTime)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("glpServings")
        nullableFloatAdapter.toJson(writer, value_.glpServings)
        writer.name("proteinGrams")
        nullableFloatAdapter.toJson(writer, value_.proteinGrams)
        writer.endObject()
    }
}
