/*
 * Reads and writes PartnershipSpaceContentData as a JSON object with Moshi, handing each property
 * to a child adapter that is fetched from the Moshi instance once, at construction. fromJson
 * collects values in locals and clears one bit of mask0 for each defaulted key it finds. It then
 * builds the object directly, or through the synthetic defaults constructor so that absent keys
 * get their declared defaults. toJson writes all nine keys in a fixed order. The reflective
 * constructor is looked up lazily and cached in constructorRef.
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

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RedundantVisibilityModifier",
    "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
public class PartnershipSpaceContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnershipSpaceContentData>() {
    /**
     * The order of the names fixes the indices that selectName returns, from id at 0 to metadata
     * at 8, and these must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
            "subtitle", "action", "showPlayButton", "logo", "image", "metadata")

    /**
     * Used only for id, which is non-null, so an explicit JSON null for id makes fromJson throw
     * instead of storing null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableActivityHubSpacesContentTypeAdapter:
            JsonAdapter<ActivityHubSpacesContentType?> =
            moshi.adapter(ActivityHubSpacesContentType::class.java, emptySet(), "name")

    /**
     * Shared by title and subtitle; a JSON null read here is kept as null and is not replaced by
     * the empty-string default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> = moshi.adapter(MoleAction::class.java,
            emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "showPlayButton")

    private val nullableLogoAdapter: JsonAdapter<Logo?> = moshi.adapter(Logo::class.java,
            emptySet(), "logo")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
            emptySet(), "image")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<PartnershipSpaceContentData>? = null

    /**
     * The capacity of 49 is the exact output length: 21 characters for the prefix, 27 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PartnershipSpaceContentData").append(')') }

    public override fun fromJson(reader: JsonReader): PartnershipSpaceContentData {
        var id: String? = null
        var name: ActivityHubSpacesContentType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: MoleAction? = null
        // Starts non-null so the direct path can unwrap it with !!, and it is only ever replaced
        // by a parsed non-null value.
        var showPlayButton: Boolean? = false
        var logo: Logo? = null
        var image: Image? = null
        var metadata: Map<String, String>? = null
        // All 32 bits start set. Bits 1 to 7 stand for name, title, subtitle, action,
        // showPlayButton, logo and image, and each is cleared when its key is read. Bit 0 (id) is
        // never cleared and metadata has no bit, because neither has a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id that is present fails here; an absent id fails after the loop through
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    name = nullableActivityHubSpacesContentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    action = nullableMoleActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // The bit is cleared only after a non-null value is read, so a JSON null never
                    // reaches the constructor.
                    showPlayButton = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showPlayButton", "showPlayButton", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    logo = nullableLogoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // No mask bit is cleared because metadata has no default, so an absent key just
                // leaves it null.
                8 -> metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are skipped, so an unknown key is ignored
                    // even when its value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -1 with bits 1 to 7 cleared, which means every defaulted key was present. For
        // example, a payload that lacks only title leaves bit 2 set and gives 0xffffff05, so the
        // else branch runs and title gets its default.
        if (mask0 == 0xffffff01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PartnershipSpaceContentData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                title = title,
                subtitle = subtitle,
                action = action,
                showPlayButton = showPlayButton!!,
                logo = logo,
                image = image,
                metadata = metadata
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes param defaults)
            val localConstructor: Constructor<PartnershipSpaceContentData> =
                this.constructorRef ?:
                PartnershipSpaceContentData::class.java.getDeclaredConstructor(String::class.java,
                ActivityHubSpacesContentType::class.java, String::class.java, String::class.java,
                MoleAction::class.java, Boolean::class.javaPrimitiveType, Logo::class.java,
                Image::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor so later calls on the defaults path skip
                    // getDeclaredConstructor.
                    this.constructorRef = it
                }
            // The synthetic constructor uses the declared default for each parameter whose bit in
            // the trailing mask is still set, and ignores the value passed in that slot; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                title,
                subtitle,
                action,
                showPlayButton,
                logo,
                image,
                metadata,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PartnershipSpaceContentData?) {
        if (value_ == null) {
            // Null values must be handled by a nullSafe() wrapper around this adapter rather than
            // here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether the nulls show up in the
        // output depends on the writer's serializeNulls setting.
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
        booleanAdapter.toJson(writer, value_.showPlayButton)
        writer.name("logo")
        nullableLogoAdapter.toJson(writer, value_.logo)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
