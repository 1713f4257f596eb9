/*
 * Reads and writes ArticleSpaceContentData as a JSON object, using one delegate adapter per
 * property type, all fetched from the given Moshi when the adapter is built. fromJson matches each
 * name against a fixed option list and records in a bit mask which defaulted properties arrived.
 * It then calls the primary constructor when all of them did, or the Kotlin defaults constructor
 * otherwise, whose reflective lookup is cached in constructorRef. toJson writes every property
 * under its JSON name in constructor order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class ArticleSpaceContentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleSpaceContentData>() {

    /**
     * Defaults constructor found by reflection on the first fromJson call that needs it;
     * concurrent first calls may each do the lookup and store the result.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleSpaceContentData>? = null

    /**
     * A name's position in this list is the value selectName returns, so the order must stay in
     * step with when branches 0 to 9 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
            "subtitle", "action", "showPlayButton", "logo", "image", "mediaDuration", "metadata")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableActivityHubSpacesContentTypeAdapter:
            JsonAdapter<ActivityHubSpacesContentType?> =
            moshi.adapter(ActivityHubSpacesContentType::class.java, emptySet(), "name")

    /**
     * Shared by title, subtitle and mediaDuration, whose nulls are kept, whereas fromJson rejects
     * a null read through stringAdapter for id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
            moshi.adapter(MoleAction::class.java, emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showPlayButton")

    private val nullableLogoAdapter: JsonAdapter<Logo?> = moshi.adapter(Logo::class.java,
            emptySet(), "logo")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
            emptySet(), "image")

    /**
     * Built from a parameterized Map<String, String> type so Moshi supplies a map adapter with
     * String keys and values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metadata")

    /**
     * Returns a fixed label naming the target class, never any parsed data.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ArticleSpaceContentData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ArticleSpaceContentData {
        reader.beginObject()
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        var id: String? = null
        var name: ActivityHubSpacesContentType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: MoleAction? = null
        // false is only a placeholder: if showPlayButton is absent its mask bit stays set and the
        // defaults constructor substitutes the declared default.
        var showPlayButton: Boolean = false
        var logo: Logo? = null
        var image: Image? = null
        var mediaDuration: String? = null
        var metadata: Map<String, String>? = null
        while (reader.hasNext()) {
            // A name that repeats in the object is read again and the later value wins; its mask
            // bit is already cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options yield -1; both the name and its value are skipped, so
                    // unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id throws here, because the property is a non-null
                // String.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                         "id", reader)
                1 -> {
                    name = nullableActivityHubSpacesContentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    action = nullableMoleActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // showPlayButton may be absent but not null, since the property is a non-null
                    // Boolean.
                    showPlayButton = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showPlayButton", "showPlayButton", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    logo = nullableLogoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    mediaDuration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                // metadata has no constructor default, so no bit is cleared for it and an absent
                // key leaves null.
                9 -> metadata = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        // The object is fully consumed before the id check below, so a missing id is reported only
        // after every name has been read.
        reader.endObject()
        // Bits 0x2 through 0x100 sum to 0x1FE = 510, and -1 with those bits cleared is -511. This
        // therefore holds exactly when all eight defaulted properties, from name to mediaDuration,
        // were present. Bits 0x1 and 0x200, for id and metadata, are never cleared.
        if (mask0 == -511) {
            return ArticleSpaceContentData(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    title = title,
                    subtitle = subtitle,
                    action = action,
                    showPlayButton = showPlayButton,
                    logo = logo,
                    image = image,
                    mediaDuration = mediaDuration,
                    metadata = metadata
            )
        }
        // Some optional properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<ArticleSpaceContentData> = this.constructorRef
                ?: ArticleSpaceContentData::class.java.getDeclaredConstructor(
                        String::class.java,
                        ActivityHubSpacesContentType::class.java,
                        String::class.java,
                        String::class.java,
                        MoleAction::class.java,
                        Boolean::class.javaPrimitiveType,
                        Logo::class.java,
                        Image::class.java,
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the looked-up parameter list: the ten properties, then mask0, whose set
        // bits make the constructor use defaults, then null for the marker. For example, if only
        // id and title arrive, mask0 is -5 and name, subtitle and the rest take their defaults.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                title,
                subtitle,
                action,
                showPlayButton,
                logo,
                image,
                mediaDuration,
                metadata,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleSpaceContentData?) {
        // A null object is refused here rather than written as JSON null; wrapping this adapter
        // with nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written regardless of its value; whether a pair holding null reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableActivityHubSpacesContentTypeAdapter.toJson(writer, value.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("action")
        nullableMoleActionAdapter.toJson(writer, value.action)
        writer.name("showPlayButton")
        booleanAdapter.toJson(writer, value.showPlayButton)
        writer.name("logo")
        nullableLogoAdapter.toJson(writer, value.logo)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("mediaDuration")
        nullableStringAdapter.toJson(writer, value.mediaDuration)
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
