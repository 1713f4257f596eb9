/*
 * Converts ContentHubLandingContentData to and from JSON with Moshi. The Moshi instance passed in
 * supplies one delegate adapter per field type, and both directions reuse them. fromJson looks up
 * each key in a fixed name table and stores the value in a local variable. It builds the object
 * only after the closing brace, and id is the one field that must be present and non-null. toJson
 * writes all twelve names in the same fixed order.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Badge
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import com.belvarex.mole.data.ShowPlayable

class ContentHubLandingContentDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ContentHubLandingContentData>() {
    /**
     * The order of these names is a contract: selectName returns a position in this list, so 9
     * means "id" and 11 means "showPlayable". Adding or reordering a name requires renumbering the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "heading", "label",
            "ctaText", "overlay", "badge", "image", "action", "ctaAction", "id", "cards",
            "showPlayable")

    /**
     * title, heading, label and ctaText all share this one adapter; the "title" argument is only
     * the name handed to Moshi's lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
            moshi.adapter(Overlay::class.java, emptySet(), "overlay")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
            moshi.adapter(Badge::class.java, emptySet(), "badge")

    private val nullableImageAdapter: JsonAdapter<Image?> =
            moshi.adapter(Image::class.java, emptySet(), "image")

    /**
     * Shared by both action and ctaAction, which have the same type.
     */
    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
            moshi.adapter(MoleAction::class.java, emptySet(), "action")

    /**
     * Used only for id; a JSON null can still come back as null, which fromJson turns into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built as a parameterized List<Card> type so that Moshi resolves the element adapter for
     * Card.
     */
    private val nullableListOfCardAdapter: JsonAdapter<List<Card>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java),
                    emptySet(), "cards")

    private val nullableShowPlayableAdapter: JsonAdapter<ShowPlayable?> =
            moshi.adapter(ShowPlayable::class.java, emptySet(), "showPlayable")

    /**
     * The capacity 50 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 28
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ContentHubLandingContentData").append(')')
    }

    /**
     * Every field starts as null, so a key missing from the JSON leaves it null. A key that
     * appears twice keeps the last value, because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): ContentHubLandingContentData {
        reader.beginObject()
        var title: String? = null
        var heading: String? = null
        var label: String? = null
        var ctaText: String? = null
        var overlay: Overlay? = null
        var badge: Badge? = null
        var image: Image? = null
        var action: MoleAction? = null
        var ctaAction: MoleAction? = null
        var id: String? = null
        var cards: List<Card>? = null
        var showPlayable: ShowPlayable? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> heading = nullableStringAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> ctaText = nullableStringAdapter.fromJson(reader)
                4 -> overlay = nullableOverlayAdapter.fromJson(reader)
                5 -> badge = nullableBadgeAdapter.fromJson(reader)
                6 -> image = nullableImageAdapter.fromJson(reader)
                7 -> action = nullableMoleActionAdapter.fromJson(reader)
                8 -> ctaAction = nullableMoleActionAdapter.fromJson(reader)
                // An explicit "id": null fails at once, naming both the property and the JSON key.
                9 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                10 -> cards = nullableListOfCardAdapter.fromJson(reader)
                11 -> showPlayable = nullableShowPlayableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so a missing id is reported only after the
        // entire object has been read.
        reader.endObject()
        // For input such as {"title":"x"}, id is still null here and missingProperty throws; every
        // other field may stay null.
        return ContentHubLandingContentData(
                title = title,
                heading = heading,
                label = label,
                ctaText = ctaText,
                overlay = overlay,
                badge = badge,
                image = image,
                action = action,
                ctaAction = ctaAction,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                cards = cards,
                showPlayable = showPlayable
        )
    }

    /**
     * Accepts only non-null values; a null input throws, and callers wrap the adapter with
     * nullSafe() to allow null. Null properties are still handed to their nullable adapters rather
     * than being left out here.
     */
    override fun toJson(writer: JsonWriter, value_: ContentHubLandingContentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("heading")
        nullableStringAdapter.toJson(writer, value_.heading)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("ctaText")
        nullableStringAdapter.toJson(writer, value_.ctaText)
        writer.name("overlay")
        nullableOverlayAdapter.toJson(writer, value_.overlay)
        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value_.badge)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("action")
        nullableMoleActionAdapter.toJson(writer, value_.action)
        writer.name("ctaAction")
        nullableMoleActionAdapter.toJson(writer, value_.ctaAction)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("cards")
        nullableListOfCardAdapter.toJson(writer, value_.cards)
        writer.name("showPlayable")
        nullableShowPlayableAdapter.toJson(writer, value_.showPlayable)
        writer.endObject()
    }
}
