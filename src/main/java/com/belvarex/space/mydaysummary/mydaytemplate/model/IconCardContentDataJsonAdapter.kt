/*
 * Converts IconCardContentData to and from JSON with Moshi. Names are matched against a fixed
 * table, and each value is decoded by an adapter obtained from Moshi up front. A bitmask tracks
 * which defaultable properties arrived. A complete set goes to the primary constructor; anything
 * less goes through a cached reflective constructor that applies the data class defaults for the
 * absent ones. toJson emits all seven keys.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class IconCardContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<IconCardContentData>() {

    /**
     * Each name's index here equals the bit cleared in mask when that key is read; id, at index 0,
     * clears none.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
            "subtitle", "action", "image", "isDismissable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "id")

    private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> =
            moshi.adapter(MyDayCardsTemplateType::class.java,
            emptySet<Annotation>(), "name")

    /**
     * Serves both title and subtitle.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "title")

    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> = moshi.adapter(MoleAction::class.java,
            emptySet<Annotation>(), "action")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
            emptySet<Annotation>(), "image")

    /**
     * Uses the boxed Boolean type so a JSON null can be decoded into isDismissable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet<Annotation>(), "isDismissable")

    /**
     * Cached after the first read with a missing optional key; volatile so the cached value is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<IconCardContentData>? = null

    override fun toString(): String {
        // 41 is the exact result length: 21 prefix characters, 19 for the class name and one
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("IconCardContentData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): IconCardContentData {
        var id: String? = null
        var name: MyDayCardsTemplateType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: MoleAction? = null
        var image: Image? = null
        var isDismissable: Boolean? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id must be present and non-null: a null value fails here, while an absent key
                // fails after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    name = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so title becomes null rather
                    // than its default empty string.
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    action = nullableMoleActionAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    isDismissable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()

        // 0xffffff81 is all ones with bits 1 to 6 cleared, reached only when all six optional keys
        // were read.
        if (mask == 0xffffff81.toInt()) {
                return IconCardContentData(id = id ?: throw Util.missingProperty("id", "id",
                        reader),
                        name = name,
                        title = title,
                        subtitle = subtitle,
                        action = action,
                        image = image,
                        isDismissable = isDismissable)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef: Constructor<IconCardContentData>? = this.constructorRef
            if (constructorRef == null) {
                // This is the defaults constructor: seven properties, an int bitmask of parameters
                // to default, and a marker. JSON holding only id and title gives mask 0xfffffffb,
                // so name, action and image default to null, subtitle to an empty string and
                // isDismissable to false.
                constructorRef = IconCardContentData::class.java.getDeclaredConstructor(String::class.java,
                        MyDayCardsTemplateType::class.java,
                        String::class.java,
                        String::class.java,
                        MoleAction::class.java,
                        Image::class.java,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            }
            return constructorRef.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    title,
                    subtitle,
                    action,
                    image,
                    isDismissable,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: IconCardContentData?) {
        // Null input is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Writes every key fromJson recognizes, in table order, each through its own adapter.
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
        writer.name("isDismissable")
        nullableBooleanAdapter.toJson(writer, value_.isDismissable)
        writer.endObject()
    }
}
