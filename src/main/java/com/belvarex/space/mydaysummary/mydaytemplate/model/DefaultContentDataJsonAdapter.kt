/*
 * Reads and writes DefaultContentData as a JSON object with eight keys, handing each value to an
 * adapter that is taken from the Moshi instance once, when this adapter is built. fromJson matches
 * each key to its index in options and stores the value in a local. It also clears the bit for
 * that index in mask. If all eight keys were present, it calls the Kotlin constructor directly.
 * Otherwise it calls the defaults constructor through reflection, so that keys absent from the
 * JSON take their declared defaults. toJson writes the eight properties in the same fixed order as
 * options.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Badge
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class DefaultContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultContentData>() {

    @Volatile
    private var constructorRef: Constructor<DefaultContentData>? = null

    /**
     * The index of each name here is the branch number in fromJson and also the bit it clears:
     * index n clears bit 1 shl n. Reordering the names without changing both breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", 
            "subtitle", "action", "image", "badge", "todoCardState")

    /**
     * A non-null adapter used only for id. A JSON null for id reaches the unexpectedNull throw in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> =
            moshi.adapter<MyDayCardsTemplateType?>(MyDayCardsTemplateType::class.java, emptySet(),
            "name")

    /**
     * Shared by title and subtitle; "title" is only the name handed to Moshi when building the
     * adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "title")

    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
            moshi.adapter<MoleAction?>(MoleAction::class.java, emptySet(), "action")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(Image::class.java,
            emptySet(), "image")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter<Badge?>(Badge::class.java,
            emptySet(), "badge")

    /**
     * The boxed Integer type lets a JSON null come back as a Kotlin null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "todoCardState")

    override fun toString(): String = "GeneratedJsonAdapter(DefaultContentData)"

    override fun fromJson(reader: JsonReader): DefaultContentData {
        var id: String? = null
        var name: MyDayCardsTemplateType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: MoleAction? = null
        var image: Image? = null
        var badge: Badge? = null
        var todoCardState: Int? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known name, or -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // For example, -1 and 0x1.inv() is -2, so only bit 0 is cleared. A repeated
                    // key overwrites the local and clears the same bit again.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    action = nullableMoleActionAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    badge = nullableBadgeAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    todoCardState = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is every bit set except the low eight, which happens only when all eight keys were
        // read. In that case id cannot be null, because its branch throws on null.
        if (mask == -256) {
            return DefaultContentData(
                    id = id as String,
                    name = name,
                    title = title,
                    subtitle = subtitle,
                    action = action,
                    image = image,
                    badge = badge,
                    todoCardState = todoCardState
            )
        }
        // The parameter list is the eight properties, then an int mask, then the marker type. This
        // matches the defaults constructor that Kotlin emits for a class with default values.
        val localConstructor: Constructor<DefaultContentData> = this.constructorRef
                ?: DefaultContentData::class.java.getDeclaredConstructor(String::class.java,
                        MyDayCardsTemplateType::class.java, String::class.java, String::class.java,
                        MoleAction::class.java, Image::class.java, Badge::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, name, title, subtitle, action, image, badge,
                todoCardState, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: DefaultContentData?) {
        // Null is not accepted here; a caller that needs null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.name)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)

        writer.name("action")
        nullableMoleActionAdapter.toJson(writer, value_.action)

        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)

        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value_.badge)

        writer.name("todoCardState")
        nullableIntAdapter.toJson(writer, value_.todoCardState)

        writer.endObject()
    }
}
