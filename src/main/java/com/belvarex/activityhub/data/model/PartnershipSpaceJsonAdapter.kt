/*
 * Converts PartnershipSpace to and from a JSON object with Moshi. The nested contentData goes to
 * the PartnershipSpaceContentData adapter and the other properties go to adapters fetched once, at
 * construction. fromJson records in mask0 which defaulted properties were read. It then calls the
 * constructor directly when all of them were present, or otherwise calls the cached synthetic
 * defaults constructor. contentData and contentType are required and non-null, so a missing or
 * null value for either throws.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PartnershipSpaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnershipSpace>() {
    /**
     * The index order must match the when branches: contentData 0, contentType 1, contentUUID 2,
     * spaceSlug 3, sortOrder 4, tags 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
            "contentUUID", "spaceSlug", "sortOrder", "tags")

    /**
     * The nested object is decoded by the adapter Moshi supplies for PartnershipSpaceContentData,
     * so that type's own default rules apply inside it.
     */
    private val partnershipSpaceContentDataAdapter: JsonAdapter<PartnershipSpaceContentData> =
            moshi.adapter(PartnershipSpaceContentData::class.java, emptySet(), "contentData")

    private val activityHubSpacesContentTypeAdapter: JsonAdapter<ActivityHubSpacesContentType> =
            moshi.adapter(ActivityHubSpacesContentType::class.java, emptySet(), "contentType")

    /**
     * Shared by contentUUID and spaceSlug, which both accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contentUUID")

    /**
     * Used only for sortOrder; a JSON null for it throws instead of falling back to the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sortOrder")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<PartnershipSpace>? = null

    /**
     * The capacity of 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PartnershipSpace").append(')') }

    public override fun fromJson(reader: JsonReader): PartnershipSpace {
        var contentData: PartnershipSpaceContentData? = null
        var contentType: ActivityHubSpacesContentType? = null
        var contentUUID: String? = null
        var spaceSlug: String? = null
        var sortOrder: String? = null
        var tags: List<String>? = null
        // Bits 2 to 5 stand for contentUUID, spaceSlug, sortOrder and tags; bits 0 and 1 belong to
        // the two required properties and stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is cleared for the required properties, because whether they are
                // present is checked only after the loop.
                0 -> contentData = partnershipSpaceContentDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentData", "contentData", reader)
                1 -> contentType = activityHubSpacesContentTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                2 -> {
                    contentUUID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    spaceSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    sortOrder = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 is -1 with bits 2 to 5 cleared. If tags is absent, bit 5 stays set, mask0
        // becomes 0xffffffe3, and the reflective path supplies the tags default. In the direct
        // branch the cast of sortOrder cannot fail, because bit 4 is cleared only after a non-null
        // read.
        if (mask0 == 0xffffffc3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PartnershipSpace(
                contentData = contentData ?: throw Util.missingProperty("contentData",
                        "contentData", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType",
                        "contentType", reader),
                contentUUID = contentUUID,
                spaceSlug = spaceSlug,
                sortOrder = sortOrder as String,
                tags = tags
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes param defaults)
            val localConstructor: Constructor<PartnershipSpace> = this.constructorRef ?:
                PartnershipSpace::class.java.getDeclaredConstructor(PartnershipSpaceContentData::class.java,
                ActivityHubSpacesContentType::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached for later calls, so the lookup runs only while constructorRef is
                    // still null.
                    this.constructorRef = it
                }
            // The required properties are checked before the reflective call. sortOrder may be
            // null here, and the constructor replaces it with its default because bit 4 is still
            // set.
            return localConstructor.newInstance(
                contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                contentUUID,
                spaceSlug,
                sortOrder,
                tags,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PartnershipSpace?) {
        // Null input is rejected here; wrap the adapter with nullSafe() to write null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, and contentData is written as a full nested
        // object by its own adapter.
        writer.beginObject()
        writer.name("contentData")
        partnershipSpaceContentDataAdapter.toJson(writer, value_.contentData)
        writer.name("contentType")
        activityHubSpacesContentTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentUUID")
        nullableStringAdapter.toJson(writer, value_.contentUUID)
        writer.name("spaceSlug")
        nullableStringAdapter.toJson(writer, value_.spaceSlug)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value_.sortOrder)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
