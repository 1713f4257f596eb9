/*
 * Converts DisplayDataEntity to and from JSON in one streaming pass. fromJson reads each known
 * name into a local and clears that property's bit in a mask. At the end it calls the primary
 * constructor if all ten names were seen, and otherwise a reflective defaults constructor that
 * fills the rest with their declared defaults. toJson always writes all ten names, and the cached
 * constructor is the only state shared across calls.
 */
package com.belvarex.rewards.challenges.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayDataEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayDataEntity>() {

    /**
     * Holds the defaults constructor, filled on the first object that lacks a property. Volatile
     * makes a stored value visible to other threads, and racing first calls may each look it up
     * and store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<DisplayDataEntity>? = null

    /**
     * The order here fixes the indices selectName returns, so entry 0 must stay title and entry 9
     * postJoinedCTAAction to match the when branches below; names not listed give -1.
     */
    private val options = JsonReader.Options.of("title",
            "shortDescription",
            "description",
            "imageUrl",
            "category",
            "progress",
            "rulesHeader",
            "rulesDescription",
            "headerGradientColors",
            "postJoinedCTAAction")

    /**
     * One String adapter serves all ten properties, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisplayDataEntity)"
    }

    override fun fromJson(reader: JsonReader): DisplayDataEntity {
        var title: String? = null
        var shortDescription: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var category: String? = null
        var progress: String? = null
        var rulesHeader: String? = null
        var rulesDescription: String? = null
        var headerGradientColors: String? = null
        var postJoinedAction: String? = null
        // Bit mask of properties still missing from the JSON; a cleared bit means the value was read.
        var legacyDisplayData = -1


        // Names may come in any order. A repeated name overwrites the earlier value and clears an
        // already cleared bit, so the last occurrence wins.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an exception rather than replaced by
                    // the default; only a missing name falls back to the default. Bit 0
                    // corresponds to the first constructor parameter.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    legacyDisplayData = legacyDisplayData and 0x000001.inv()
                }
                1 -> {
                    shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortDescription", "shortDescription", reader)
                    legacyDisplayData = legacyDisplayData and 0x000002.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    legacyDisplayData = legacyDisplayData and 0x000004.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    legacyDisplayData = legacyDisplayData and 0x000008.inv()
                }
                4 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                    legacyDisplayData = legacyDisplayData and 0x000010.inv()
                }
                5 -> {
                    progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                    legacyDisplayData = legacyDisplayData and 0x000020.inv()
                }
                6 -> {
                    rulesHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rulesHeader", "rulesHeader", reader)
                    legacyDisplayData = legacyDisplayData and 0x000040.inv()
                }
                7 -> {
                    rulesDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rulesDescription", "rulesDescription", reader)
                    legacyDisplayData = legacyDisplayData and 0x000080.inv()
                }
                8 -> {
                    headerGradientColors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerGradientColors", "headerGradientColors", reader)
                    legacyDisplayData = legacyDisplayData and 0x000100.inv()
                }
                9 -> {
                    // Reported with the Kotlin name postJoinedAction and the JSON name
                    // postJoinedCTAAction, since the two differ.
                    postJoinedAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postJoinedAction", "postJoinedCTAAction", reader)
                    legacyDisplayData = legacyDisplayData and 0x000200.inv()
                }
            }
        }
        reader.endObject()
        // Starting from -1 and clearing the low ten bits gives -1 & ~0x3FF = -1024, so this holds
        // only when every property was read, which also makes the casts below non-null. If only
        // title was missing, the mask is -1023 and control falls through.
        if (legacyDisplayData == -1024) {
            // All properties were present in the JSON.
            return DisplayDataEntity(
                    title as String,
                    shortDescription as String,
                    description as String,
                    imageUrl as String,
                    category as String,
                    progress as String,
                    rulesHeader as String,
                    rulesDescription as String,
                    headerGradientColors as String,
                    postJoinedAction as String)
        }
        // Some properties are missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<DisplayDataEntity> = this.constructorRef
                ?: DisplayDataEntity::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask's low bits tell the defaults constructor which parameters to replace with their
        // declared empty-string defaults; for example, mask -1023 keeps bit 0 set, so title
        // becomes empty while the nine read values are used. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                title,
                shortDescription,
                description,
                imageUrl,
                category,
                progress,
                rulesHeader,
                rulesDescription,
                headerGradientColors,
                postJoinedAction,
                legacyDisplayData,
                null)
    }

    /**
     * Rejects a null entity instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DisplayDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even empty strings, so the output always holds all ten names
        // and reading it back takes the all-present path in fromJson.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("progress")
        stringAdapter.toJson(writer, value_.progress)
        writer.name("rulesHeader")
        stringAdapter.toJson(writer, value_.rulesHeader)
        writer.name("rulesDescription")
        stringAdapter.toJson(writer, value_.rulesDescription)
        writer.name("headerGradientColors")
        stringAdapter.toJson(writer, value_.headerGradientColors)
        writer.name("postJoinedCTAAction")
        stringAdapter.toJson(writer, value_.postJoinedAction)
        writer.endObject()
    }
}
