/*
 * Converts between JSON objects and Exercise values with Moshi, using the same pass, shared
 * adapters, presence mask and cached reflective constructor as the ActivityType adapter. Here all
 * 27 properties own a mask bit, bits 0 to 26 in name-table order, so the direct constructor call
 * needs every key present. Only isEditable and isSteps are non-null and reject a JSON null; every
 * other property accepts null or absence.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExerciseJsonAdapter(moshi: Moshi) : JsonAdapter<Exercise>() {
    /**
     * Filled by the first fromJson call that meets a missing key and reused for every later such
     * call.
     */
    @Volatile
    private var constructorRef: Constructor<Exercise>? = null

    /**
     * There are 27 names. Index n from selectName selects branch n in fromJson and also mask bit
     * n, so inserting a name shifts every later bit and changes the final mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceName", "ppvCalcDate",
      "ppvCalcType", "code", "memberId", "coreId", "type", "descriptor", "eid", "duration", "version",
      "steps", "_id", "lastUpdated", "startDate", "fitPoints", "activityPoints", "completedAtStr",
      "tzOffset", "calories", "currentWeightInKG", "isAmbulatory", "isFavorite", "isEditable",
      "isSteps", "providerId", "providerSource")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceName")

    /**
     * javaObjectType gives the boxed Integer, so this adapter allows null; it serves duration,
     * version, steps and fitPoints.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

    /**
     * Shared by activityPoints, calories and currentWeightInKG.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "activityPoints")

    /**
     * Used for isAmbulatory and isFavorite, which may be null here, unlike isFavorite in
     * ActivityType.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAmbulatory")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEditable")

    /**
     * The capacity 30 is the built text's length: a 21-character prefix, 8 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Exercise").append(')') }

    override fun fromJson(reader: JsonReader): Exercise {
        var sourceName: String? = null
        var ppvCalcDate: String? = null
        var ppvCalcType: String? = null
        var code: String? = null
        var memberId: String? = null
        var coreId: String? = null
        var type: String? = null
        var descriptor: String? = null
        var eid: String? = null
        var duration: Int? = null
        var version: Int? = null
        var steps: Int? = null
        var _id: String? = null
        var lastUpdated: String? = null
        var startDate: String? = null
        var fitPoints: Int? = null
        var activityPoints: Float? = null
        var completedAtStr: String? = null
        var tzOffset: String? = null
        var calories: Float? = null
        var currentWeightInKG: Float? = null
        var isAmbulatory: Boolean? = null
        var isFavorite: Boolean? = null
        // Placeholders for the two primitive constructor parameters. The reflective path passes
        // them even when the key was absent, because a primitive parameter cannot take null.
        var isEditable: Boolean? = false
        var isSteps: Boolean? = false
        var providerId: String? = null
        var providerSource: String? = null
        reader.beginObject()
        // Bit n is cleared when the key at index n is read, for n from 0 to 26; bits 27 to 31 are
        // never touched.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    ppvCalcDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    ppvCalcType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    memberId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    coreId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    descriptor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    eid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    steps = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    _id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    lastUpdated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    fitPoints = nullableIntAdapter.fromJson(reader)
                    // 0xffff7fff equals 0x00008000.inv(), clearing bit 15. The later branches use
                    // the same literal form for bits 16 to 26, ending with 0xfbffffff for bit 26.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    activityPoints = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    completedAtStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    tzOffset = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    calories = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    currentWeightInKG = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    isAmbulatory = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    isFavorite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    // Util.unexpectedNull's exception rejects a JSON null here, so a cleared bit
                    // 23 means isEditable holds a real value; isSteps is handled the same way with
                    // bit 24.
                    isEditable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isEditable", "isEditable", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isSteps = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSteps", "isSteps", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    providerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    providerSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // 0xf8000000 has only bits 27 to 31 set, so this holds only when all 27 keys were read; a
        // duplicate key just overwrites. Example: an object lacking steps keeps bit 11 and ends at
        // 0xf8000800. One lacking only providerSource ends at 0xfc000000. Both take the reflective
        // path.
        return if (mask0 == 0xf8000000.toInt()) {
            // Both casts hold because bits 23 and 24 are clear only after a non-null read.
            @Suppress("UNCHECKED_CAST")
            Exercise(
              sourceName = sourceName,
              ppvCalcDate = ppvCalcDate,
              ppvCalcType = ppvCalcType,
              code = code,
              memberId = memberId,
              coreId = coreId,
              type = type,
              descriptor = descriptor,
              eid = eid,
              duration = duration,
              version = version,
              steps = steps,
              _id = _id,
              lastUpdated = lastUpdated,
              startDate = startDate,
              fitPoints = fitPoints,
              activityPoints = activityPoints,
              completedAtStr = completedAtStr,
              tzOffset = tzOffset,
              calories = calories,
              currentWeightInKG = currentWeightInKG,
              isAmbulatory = isAmbulatory,
              isFavorite = isFavorite,
              isEditable = isEditable as kotlin.Boolean,
              isSteps = isSteps as kotlin.Boolean,
              providerId = providerId,
              providerSource = providerSource
            )
        } else {
            // There are 29 parameter types: the 27 property types in declaration order, then Int
            // for the mask and the marker class. All are boxed except isEditable and isSteps,
            // which are primitive.
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            val localConstructor: Constructor<Exercise> = this.constructorRef ?:
                Exercise::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                  Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                  String::class.java, String::class.java, Int::class.javaObjectType,
                  Float::class.javaObjectType, String::class.java, String::class.java,
                  Float::class.javaObjectType, Float::class.javaObjectType,
                  Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                  Boolean::class.java, Boolean::class.java, String::class.java, String::class.java,
                  Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Passes the 27 values, mask0 and null for the marker. With steps absent, bit 11 is
            // set, so steps takes its declared default and the null in the local is not used.
            localConstructor.newInstance(
              sourceName,
              ppvCalcDate,
              ppvCalcType,
              code,
              memberId,
              coreId,
              type,
              descriptor,
              eid,
              duration,
              version,
              steps,
              _id,
              lastUpdated,
              startDate,
              fitPoints,
              activityPoints,
              completedAtStr,
              tzOffset,
              calories,
              currentWeightInKG,
              isAmbulatory,
              isFavorite,
              isEditable,
              isSteps,
              providerId,
              providerSource,
              mask0,
              null
            )
        }
    }

    /**
     * Rejects a null value instead of writing JSON null; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Exercise?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go out as JSON nulls, which the writer may drop depending on its
        // serializeNulls setting. Dropped keys read back as absent, leaving their bits set, so
        // fromJson takes the reflective path.
        writer.beginObject()
        writer.name("sourceName")
        nullableStringAdapter.toJson(writer, value_.sourceName)
        writer.name("ppvCalcDate")
        nullableStringAdapter.toJson(writer, value_.ppvCalcDate)
        writer.name("ppvCalcType")
        nullableStringAdapter.toJson(writer, value_.ppvCalcType)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("coreId")
        nullableStringAdapter.toJson(writer, value_.coreId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("descriptor")
        nullableStringAdapter.toJson(writer, value_.descriptor)
        writer.name("eid")
        nullableStringAdapter.toJson(writer, value_.eid)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value_.version)
        writer.name("steps")
        nullableIntAdapter.toJson(writer, value_.steps)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_._id)
        writer.name("lastUpdated")
        nullableStringAdapter.toJson(writer, value_.lastUpdated)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("fitPoints")
        nullableIntAdapter.toJson(writer, value_.fitPoints)
        writer.name("activityPoints")
        nullableFloatAdapter.toJson(writer, value_.activityPoints)
        writer.name("completedAtStr")
        nullableStringAdapter.toJson(writer, value_.completedAtStr)
        writer.name("tzOffset")
        nullableStringAdapter.toJson(writer, value_.tzOffset)
        writer.name("calories")
        nullableFloatAdapter.toJson(writer, value_.calories)
        writer.name("currentWeightInKG")
        nullableFloatAdapter.toJson(writer, value_.currentWeightInKG)
        writer.name("isAmbulatory")
        nullableBooleanAdapter.toJson(writer, value_.isAmbulatory)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isEditable")
        // isEditable and isSteps always hold a value, so their names are always written.
        booleanAdapter.toJson(writer, value_.isEditable)
        writer.name("isSteps")
        booleanAdapter.toJson(writer, value_.isSteps)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value_.providerId)
        writer.name("providerSource")
        nullableStringAdapter.toJson(writer, value_.providerSource)
        writer.endObject()
    }
}
