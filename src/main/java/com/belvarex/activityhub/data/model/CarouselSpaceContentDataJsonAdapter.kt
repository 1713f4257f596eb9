/*
 * Converts CarouselSpaceContentData to and from a JSON object of nine named properties, sending
 * each value through an adapter fetched once from the Moshi instance when the adapter is built.
 * fromJson reads names in any order into locals and uses a bit mask to record which of the eight
 * properties after id were present. Only id must be present and non-null. When all eight optional
 * names appeared, fromJson calls the plain constructor; otherwise it uses the default-argument
 * constructor, found by reflection once and kept in constructorRef. toJson writes all nine names
 * in a fixed order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class CarouselSpaceContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarouselSpaceContentData>() {

    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
            "subtitle", "action", "showPlayButton", "ctaText", "ctaAction", "cards")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableActivityHubSpacesContentTypeAdapter:
            JsonAdapter<ActivityHubSpacesContentType?> =
            moshi.adapter<ActivityHubSpacesContentType?>(ActivityHubSpacesContentType::class.java,
            emptySet(), "name")

    /**
     * One instance serves title, subtitle and ctaText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "title")

    /**
     * Also used for ctaAction.
     */
    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
            moshi.adapter<MoleAction?>(MoleAction::class.java, emptySet(), "action")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can come back as null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "showPlayButton")

    private val nullableListOfBaseSpaceAdapter: JsonAdapter<List<BaseSpace>?> =
            moshi.adapter<List<BaseSpace>?>(Types.newParameterizedType(List::class.java,
            BaseSpace::class.java), emptySet(), "cards")

    /**
     * Holds the reflective constructor after the first lookup; Volatile makes a value stored by
     * one thread visible to the others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CarouselSpaceContentData>? = null

    override fun toString(): String {
        // Capacity 46 is the exact result length: 21 characters for the prefix, 24 for the class
        // name and 1 for the closing parenthesis.
        val s = StringBuilder(46).append("GeneratedJsonAdapter(").append("CarouselSpaceContentData")
                .append(')')
                .toString()
        return s
    }

    override fun fromJson(reader: JsonReader): CarouselSpaceContentData {
        reader.beginObject()
        var id: String? = null
        var name: ActivityHubSpacesContentType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: MoleAction? = null
        var showPlayButton: Boolean? = null
        var ctaText: String? = null
        var ctaAction: MoleAction? = null
        var cards: List<BaseSpace>? = null
        // All bits start set, and reading an optional property clears its bit (name 2, title 4,
        // subtitle 8 … cards 256), so a bit still set later means that parameter takes its
        // declared default; bit 0, for id, is never cleared.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Only an explicit JSON null for id fails here; an absent id is caught after
                    // the object ends.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nullableActivityHubSpacesContentTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed on and replaces the default.
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                4 -> {
                    action = nullableMoleActionAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                5 -> {
                    showPlayButton = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                6 -> {
                    ctaText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }
                7 -> {
                    ctaAction = nullableMoleActionAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }
                8 -> {
                    cards = nullableListOfBaseSpaceAdapter.fromJson(reader)
                    mask1 = mask1 and 256.inv()
                }
            }
        }
        // mask1 equals -511 only when all eight optional names appeared, because -511 is ~510 and
        // 510 = 2+4+8+16+32+64+128+256; for example, an object holding only id and title leaves
        // mask1 = -5 and takes the else branch.
        reader.endObject()
        // Every optional property was read, so no defaults are needed.
        if (mask1 == -511) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            return CarouselSpaceContentData(
                    id,
                    name,
                    title,
                    subtitle,
                    action,
                    showPlayButton,
                    ctaText,
                    ctaAction,
                    cards)
        } else {
            // Reads the volatile field once into a local, so the same constructor is used for the
            // rest of the call.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The nine property types, then an Int mask, then the marker class; these must
                // match the default-argument constructor exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                val cs = arrayOf<Class<*>>(String::class.java,
                        ActivityHubSpacesContentType::class.java, String::class.java,
                        String::class.java, MoleAction::class.java,
                        Boolean::class.javaObjectType, String::class.java,
                        MoleAction::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!)
                localConstructor = CarouselSpaceContentData::class.java.getDeclaredConstructor(*cs)
                this.constructorRef = localConstructor
            }
            // This check runs after the lookup, so a missing id still leaves the constructor
            // cached before the call fails.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            // mask1 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                    id,
                    name,
                    title,
                    subtitle,
                    action,
                    showPlayButton,
                    ctaText,
                    ctaAction,
                    cards,
                    mask1,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CarouselSpaceContentData?) {
        // A null value is rejected; callers that need to write null must use the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property, including null ones; whether a null value appears
        // in the output depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableActivityHubSpacesContentTypeAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("action")
        nullableMoleActionAdapter.toJson(writer, value_.action)
        writer.name("showPlayButton")
        nullableBooleanAdapter.toJson(writer, value_.showPlayButton)
        writer.name("ctaText")
        nullableStringAdapter.toJson(writer, value_.ctaText)
        writer.name("ctaAction")
        nullableMoleActionAdapter.toJson(writer, value_.ctaAction)
        writer.name("cards")
        nullableListOfBaseSpaceAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }
}
