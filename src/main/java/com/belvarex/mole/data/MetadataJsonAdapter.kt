/*
 * Converts Metadata to and from JSON with Moshi. fromJson reads the known names into local
 * variables and records in a bit mask which names appeared. When all eight appeared, it calls the
 * primary constructor. Otherwise it calls the Kotlin default-argument constructor, so the absent
 * fields take their declared defaults. toJson writes all eight names in a fixed order, and the
 * reflective constructor is looked up once and cached in a volatile field that later calls share.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Metadata]. Fields missing from the JSON are left to the constructor defaults.
 */
class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    /**
     * The order of names here must match the when branches in fromJson, because selectName returns
     * a name's position in this list, or -1 when no name matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activityEid",
            "audioSubtitle", "category", "contentCreator", "equipment", "htsActivityId", "intensity",
            "videoSubtitle")

    /**
     * One adapter instance reads and writes all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "activityEid")

    /**
     * This is filled lazily by the first fromJson call that is missing a field; two threads may
     * both look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    override fun toString(): String = StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("Metadata").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): Metadata {
        var activityEid: String? = null
        var audioSubtitle: String? = null
        var category: String? = null
        var contentCreator: String? = null
        var equipment: String? = null
        var htsActivityId: String? = null
        var intensity: String? = null
        var videoSubtitle: String? = null
        // All bits start set, and each field that appears clears its own bit, so a bit still set
        // later means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activityEid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    audioSubtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    contentCreator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    equipment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    htsActivityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    intensity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    videoSubtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON keys never fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is 0xFFFFFF00, with all eight low bits cleared, meaning every field appeared; the
        // plain constructor then keeps explicit nulls, including a null contentCreator.
        if (mask0 == -256) {
            return Metadata(activityEid = activityEid, audioSubtitle = audioSubtitle,
                    category = category, contentCreator = contentCreator, equipment = equipment,
                    htsActivityId = htsActivityId, intensity = intensity, videoSubtitle = videoSubtitle)
        } else {
            // Example: JSON holding only category clears bit 0x4, so mask0 is -5. The other seven
            // bits stay set and those fields get their defaults, which gives contentCreator an
            // empty string and the rest null.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The synthetic constructor takes the eight strings, then the int mask, then a
                // marker argument that is passed as null.
                localConstructorRef = Metadata::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            val result = localConstructorRef.newInstance(
                    activityEid,
                    audioSubtitle,
                    category,
                    contentCreator,
                    equipment,
                    htsActivityId,
                    intensity,
                    videoSubtitle,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
            return result
        }
    }

    /**
     * Every name is written, whatever its value, in the same order as options; a null property is
     * handed to the writer as null.
     */
    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityEid")
        nullableStringAdapter.toJson(writer, value_.activityEid)
        writer.name("audioSubtitle")
        nullableStringAdapter.toJson(writer, value_.audioSubtitle)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("contentCreator")
        nullableStringAdapter.toJson(writer, value_.contentCreator)
        writer.name("equipment")
        nullableStringAdapter.toJson(writer, value_.equipment)
        writer.name("htsActivityId")
        nullableStringAdapter.toJson(writer, value_.htsActivityId)
        writer.name("intensity")
        nullableStringAdapter.toJson(writer, value_.intensity)
        writer.name("videoSubtitle")
        nullableStringAdapter.toJson(writer, value_.videoSubtitle)
        writer.endObject()
    }
}
