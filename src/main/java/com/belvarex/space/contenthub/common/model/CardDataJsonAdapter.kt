/*
 * Converts CardData to and from JSON with Moshi, handing each property to a per-type adapter
 * fetched once from the Moshi instance when the adapter is built. fromJson matches each key by its
 * index in a fixed options table, skips unknown keys, and records in a bitmask which of the four
 * defaulted properties appeared. If all four appeared it calls the primary constructor directly.
 * Otherwise it reflectively calls the Kotlin synthetic constructor that takes that mask, so absent
 * properties get their declared defaults, and it caches that constructor in a volatile field.
 * toJson writes every property in declaration order.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Badge
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.Metadata
import com.belvarex.mole.data.MoleAction
import com.belvarex.mole.data.ShowPlayable
import java.lang.reflect.Constructor

class CardDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardData>() {

    /**
     * selectName returns the index of the matched name in this list, so the numbered branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "label",
        "subtitle",
        "audioSubtitle",
        "badge",
        "image",
        "action",
        "showPlayable",
        "showPremiumBadge",
        "logo",
        "completionStatus",
        "mediaDuration",
        "metadata",
        "requestId"
    )

    /**
     * One adapter serves all six nullable String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Non-null String type; a JSON null for title is turned into an exception in fromJson instead
     * of being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "badge")

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
        moshi.adapter(MoleAction::class.java, emptySet(), "action")

    private val nullableShowPlayableAdapter: JsonAdapter<ShowPlayable?> =
        moshi.adapter(ShowPlayable::class.java, emptySet(), "showPlayable")

    /**
     * javaObjectType asks for the boxed Boolean so the adapter can produce null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showPremiumBadge")

    private val nullableLogoAdapter: JsonAdapter<Logo?> =
        moshi.adapter(Logo::class.java, emptySet(), "logo")

    private val nullableCompletionStatusAdapter: JsonAdapter<CompletionStatus?> =
        moshi.adapter(CompletionStatus::class.java, emptySet(), "completionStatus")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * Looked up lazily on the first read that lacks a defaulted property. Two threads may both do
     * the lookup; whichever finishes last is stored, and either one works.
     */
    @Volatile
    private var constructorRef: Constructor<CardData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardData)"
    }

    override fun fromJson(reader: JsonReader): CardData {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var label: String? = null
        var subtitle: String? = null
        var audioSubtitle: String? = null
        var badge: Badge? = null
        var image: Image? = null
        var action: MoleAction? = null
        var showPlayable: ShowPlayable? = null
        var showPremiumBadge: Boolean? = null
        var logo: Logo? = null
        var completionStatus: CompletionStatus? = null
        var mediaDuration: String? = null
        // All bits start set; bit n still set at the end tells the synthetic constructor to use
        // the default for parameter n.
        var mask0 = -1
        var metadata: Metadata? = null
        var requestId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means an unknown key, so both its name and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for title fails here with unexpectedNull, while an absent
                // title fails later with missingProperty.
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> audioSubtitle = nullableStringAdapter.fromJson(reader)
                5 -> badge = nullableBadgeAdapter.fromJson(reader)
                6 -> image = nullableImageAdapter.fromJson(reader)
                7 -> action = nullableMoleActionAdapter.fromJson(reader)
                8 -> showPlayable = nullableShowPlayableAdapter.fromJson(reader)
                9 -> showPremiumBadge = nullableBooleanAdapter.fromJson(reader)
                10 -> logo = nullableLogoAdapter.fromJson(reader)
                11 -> {
                    completionStatus = nullableCompletionStatusAdapter.fromJson(reader)
                    // Bit 11 (0x800) matches completionStatus as the twelfth parameter. The bit is
                    // cleared even when the JSON value is null, so an explicit null counts as
                    // present.
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    mediaDuration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 ->{
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

            }
        }
        reader.endObject()

        // All four defaulted properties were present in the JSON
        if (mask0 == -30721) {
            // -30721 equals -1 minus 0x800+0x1000+0x2000+0x4000 (30720), meaning only bits 11 to
            // 14 were cleared.
            return CardData(
                id,
                title ?: throw Util.missingProperty("title", "title", reader),
                label,
                subtitle,
                audioSubtitle,
                badge,
                image,
                action,
                showPlayable,
                showPremiumBadge,
                logo,
                completionStatus,
                mediaDuration,
                metadata,
                requestId
            )
        }

        // Reading the volatile field once into a local avoids reading it a second time after the
        // check.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The synthetic constructor takes the 15 property types, then an int mask and a
            // marker. These types must track the primary constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            localConstructor = CardData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Badge::class.java,
                Image::class.java,
                MoleAction::class.java,
                ShowPlayable::class.java,
                Boolean::class.javaObjectType,
                Logo::class.java,
                CompletionStatus::class.java,
                String::class.java,
                Metadata::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // For example, JSON holding only title and requestId leaves mask0 as -1 with only 0x4000
        // cleared. Bits 11 to 13 stay set, so completionStatus, mediaDuration and metadata take
        // their null defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            title ?: throw Util.missingProperty("title", "title", reader),
            label,
            subtitle,
            audioSubtitle,
            badge,
            image,
            action,
            showPlayable,
            showPremiumBadge,
            logo,
            completionStatus,
            mediaDuration,
            metadata,
            requestId,
            mask0,
            null
        )
    }

    /**
     * Null input is rejected here; null-tolerant writing comes from wrapping this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property. Whether null values appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)

        writer.name("audioSubtitle")
        nullableStringAdapter.toJson(writer, value.audioSubtitle)

        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value.badge)

        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)

        writer.name("action")
        nullableMoleActionAdapter.toJson(writer, value.action)

        writer.name("showPlayable")
        nullableShowPlayableAdapter.toJson(writer, value.showPlayable)

        writer.name("showPremiumBadge")
        nullableBooleanAdapter.toJson(writer, value.showPremiumBadge)

        writer.name("logo")
        nullableLogoAdapter.toJson(writer, value.logo)

        writer.name("completionStatus")
        nullableCompletionStatusAdapter.toJson(writer, value.completionStatus)

        writer.name("mediaDuration")
        nullableStringAdapter.toJson(writer, value.mediaDuration)

        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value.metadata)

        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }
}
