/*
 * Reads and writes HtsExercise as a JSON object through Moshi. fromJson walks the object's keys,
 * uses the options table to route each value into one local per property, and rejects JSON nulls
 * for non-null properties. A bit mask records which of the four defaulted properties (providerId,
 * isFavorite, isSteps, isEditable) were present. When all four were seen it calls the primary
 * constructor; otherwise it calls the defaults constructor by reflection and caches it in
 * constructorRef. toJson writes all eighteen keys in the same fixed order, taking each value from
 * the instance.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * An [adapter][JsonAdapter] for adapting instances of [HtsExercise].
 *
 * @param moshi a [Moshi] instance.
 */
class HtsExerciseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HtsExercise>() {
    /**
     * The position of each name here is the index selectName returns and the branch number in
     * fromJson, so inserting or reordering a name must shift the matching when branches too; a key
     * not in this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "memberId",
            "activityId",
            "name",
            "providerId",
            "minutes",
            "steps",
            "points",
            "createdAt",
            "descriptor",
            "calories",
            "providerSource",
            "trackDate",
            "trackTime",
            "isFavorite",
            "isSteps",
            "isEditable",
            "category")

    /**
     * One adapter per Kotlin type is shared by every property of that type; the last argument is
     * only the property name Moshi uses when reporting errors, not a filter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")
    /**
     * Unlike stringAdapter, this one lets a JSON null through, so memberId, activityId, createdAt,
     * descriptor, providerSource and category may be null as well as absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "memberId")
    /**
     * Used for minutes, steps and points, all of which are required and have no default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "minutes")
    /**
     * calories is a required Double, so the reflective lookup below passes Double's primitive type
     * to match the constructor signature.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "calories")
    /**
     * Shared by the three flags, each of which has a constructor default and therefore its own bit
     * in the mask.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isFavorite")

    @Volatile
    private var constructorRef: Constructor<HtsExercise>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(HtsExercise)"
    }

    @Suppress("DEPRECATION", "DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): HtsExercise {
        reader.beginObject()
        var id: String? = null
        var memberId: String? = null
        var activityId: String? = null
        var name: String? = null
        var providerId: String? = null
        var minutes: Int? = null
        var steps: Int? = null
        var points: Int? = null
        var createdAt: String? = null
        var descriptor: String? = null
        var calories: Double? = null
        var providerSource: String? = null
        var trackDate: String? = null
        var trackTime: String? = null
        // The flags start as false only so the reflective path has a primitive value to pass; when
        // their key is absent their mask bit stays set and the constructor uses its own default
        // instead of this false.
        var isFavorite: Boolean? = false
        var isSteps: Boolean? = false
        var isEditable: Boolean? = false
        var category: String? = null

        // All bits start set, and a set bit tells the defaults constructor to use that parameter's
        // default. Each defaulted property clears the bit equal to its constructor position:
        // providerId bit 4, isFavorite bit 14, isSteps bit 15, isEditable bit 16.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Required keys throw unexpectedNull here on an explicit JSON null and
                // missingProperty later if never seen; a repeated key simply overwrites the
                // earlier value.
                0 -> id = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> memberId = this.nullableStringAdapter.fromJson(reader)

                2 -> activityId = this.nullableStringAdapter.fromJson(reader)

                3 -> name = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)

                // providerId is non-null but defaulted, so besides rejecting a JSON null it clears
                // bit 4 (0x10) to mark that the input supplied it.
                4 -> {
                    providerId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerId", "providerId", reader)
                    _mask0 = _mask0 and 0x10.inv()
                }

                5 -> minutes = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minutes", "minutes", reader)

                // steps, trackDate and trackTime are required like minutes, so they clear no mask
                // bit; a missing one fails at the constructor call below.
                6 -> {
                    steps = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("steps", "steps", reader)
                }

                7 -> points = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("points", "points", reader)

                8 -> createdAt = this.nullableStringAdapter.fromJson(reader)

                9 -> descriptor = this.nullableStringAdapter.fromJson(reader)

                10 -> calories = this.doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("calories", "calories", reader)

                11 -> providerSource = this.nullableStringAdapter.fromJson(reader)

                12 -> {
                    trackDate = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trackDate", "trackDate", reader)
                }

                13 -> {
                    trackTime = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trackTime", "trackTime", reader)
                }

                // 0x4000, 0x8000 and 0x10000 are bits 14, 15 and 16, matching the positions of
                // isFavorite, isSteps and isEditable among the constructor parameters.
                14 -> {
                    isFavorite = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    _mask0 = _mask0 and 0x4000.inv()
                }

                15 -> {
                    isSteps = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSteps", "isSteps", reader)
                    _mask0 = _mask0 and 0x8000.inv()
                }

                16 -> {
                    isEditable = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isEditable", "isEditable", reader)
                    _mask0 = _mask0 and 0x10000.inv()
                }

                17 -> {
                    category = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's whole value, nested arrays or objects included,
                    // so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffe3fef is all ones except bits 4, 14, 15 and 16, so equality holds only when all
        // four defaulted keys were read. Example: providerId, isFavorite and isEditable read but
        // isSteps absent leaves 0xfffebfef, which takes the reflective branch with bit 15 still
        // set.
        if (_mask0 == 0xfffe3fef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HtsExercise(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    memberId = memberId,
                    activityId = activityId,
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    providerId = providerId!!, // Non-null value is guaranteed by _mask0 check
                    minutes = minutes
                            ?: throw Util.missingProperty("minutes", "minutes", reader),
                    steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
                    points = points ?: throw Util.missingProperty("points", "points", reader),
                    createdAt = createdAt,
                    descriptor = descriptor,
                    calories = calories
                            ?: throw Util.missingProperty("calories", "calories", reader),
                    providerSource = providerSource,
                    trackDate = trackDate
                            ?: throw Util.missingProperty("trackDate", "trackDate", reader),
                    trackTime = trackTime
                            ?: throw Util.missingProperty("trackTime", "trackTime", reader),
                    isFavorite = isFavorite!!, // Non-null value is guaranteed by _mask0 check
                    isSteps = isSteps!!, // Non-null value is guaranteed by _mask0 check
                    isEditable = isEditable!!, // Non-null value is guaranteed by _mask0 check
                    category = category
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<HtsExercise> = this.constructorRef ?: HtsExercise::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Concurrent first calls may each do the lookup and store an equal constructor;
                // whichever write lands last is kept.
                this.constructorRef = it
            }
            // Arguments follow the lookup's parameter list: the eighteen properties, then the mask
            // as the extra Int, then a null marker. An absent providerId goes in as null and is
            // replaced by its default because bit 4 is still set, while required properties still
            // throw missingProperty before the call.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    memberId,
                    activityId,
                    name ?: throw Util.missingProperty("name", "name", reader),
                    providerId,
                    minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
                    steps ?: throw Util.missingProperty("steps", "steps", reader),
                    points ?: throw Util.missingProperty("points", "points", reader),
                    createdAt,
                    descriptor,
                    calories ?: throw Util.missingProperty("calories", "calories", reader),
                    providerSource,
                    trackDate ?: throw Util.missingProperty("trackDate", "trackDate", reader),
                    trackTime ?: throw Util.missingProperty("trackTime", "trackTime", reader),
                    isFavorite,
                    isSteps,
                    isEditable,
                    category,
                    _mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes every key, nullable ones included, in the same order as options; values come straight
     * from the instance, so no defaults or mask are involved on this side.
     */
    override fun toJson(
            writer: JsonWriter,
            value_: HtsExercise?
    ) {
        // A null top-level value is refused rather than written as JSON null; callers that need
        // null output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("memberId")
        this.nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("activityId")
        this.nullableStringAdapter.toJson(writer, value_.activityId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("providerId")
        this.stringAdapter.toJson(writer, value_.providerId)
        writer.name("minutes")
        this.intAdapter.toJson(writer, value_.minutes)
        writer.name("steps")
        this.intAdapter.toJson(writer, value_.steps)
        writer.name("points")
        this.intAdapter.toJson(writer, value_.points)
        writer.name("createdAt")
        this.nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("descriptor")
        this.nullableStringAdapter.toJson(writer, value_.descriptor)
        writer.name("calories")
        this.doubleAdapter.toJson(writer, value_.calories)
        writer.name("providerSource")
        this.nullableStringAdapter.toJson(writer, value_.providerSource)
        writer.name("trackDate")
        this.stringAdapter.toJson(writer, value_.trackDate)
        writer.name("trackTime")
        this.stringAdapter.toJson(writer, value_.trackTime)
        writer.name("isFavorite")
        this.booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isSteps")
        this.booleanAdapter.toJson(writer, value_.isSteps)
        writer.name("isEditable")
        this.booleanAdapter.toJson(writer, value_.isEditable)
        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }
}
