/*
 * Converts a ProfileAnswerSectionAssociation to and from a JSON object with the keys "target" and
 * "attribute". Reading walks the object's keys and matches each against the options table. It
 * hands each value to a string adapter or an attribute adapter taken from the Moshi instance, and
 * builds the object only once both values are set. Writing emits both keys in a fixed order
 * through the same two delegates.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * This is the adapter class of ProfileAnswerSectionAssociation
 * ```
 */
class ProfileAnswerSectionAssociationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAnswerSectionAssociation>() {

    /**
     * The order here is the index that selectName returns, so 0 is target and 1 is attribute.
     * Reordering these names must be matched in the when branches of fromJson.
     */
    private val options = JsonReader.Options.of("target", "attribute")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "target"
        )

    private val profileAnswerAssociationAttributeAdapter: JsonAdapter<ProfileAnswerAssociationAttribute> =
        moshi.adapter(ProfileAnswerAssociationAttribute::class.java,
            emptySet(),
            "attribute")

    /**
     * ```
     * This method override the parent fromJson method
     * & read the JSON column element & returns ProfileAnswerSectionAssociation
     *
     * ```
     *@param reader (JsonReader)
     * @return [ProfileAnswerSectionAssociation] (ProfileAnswerSectionAssociation)
     */
    override fun fromJson(reader: JsonReader): ProfileAnswerSectionAssociation {
        var target: String? = null
        reader.beginObject()
        var attribute: ProfileAnswerAssociationAttribute? = null
        while (reader.hasNext()) {
            // Keys not listed give -1. For {"target":"a","x":1,"attribute":{...}} the key x is
            // dropped with its value, and a repeated key keeps its last value.
            val column = reader.selectName(options)
            when (column) {
                0 -> {
                    // An explicit JSON null throws here, at the value, whereas an absent key only
                    // fails after the object ends.
                    target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target",
                        "target",
                        reader
                    )
                }
                1 -> {
                    attribute =
                        profileAnswerAssociationAttributeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "attribute",
                                "attribute",
                                reader
                            )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so when both keys are absent the missing target is
        // reported before the missing attribute.
        return ProfileAnswerSectionAssociation(
            target ?: throw Util.missingProperty("target", "target", reader),
            attribute ?: throw Util.missingProperty("attribute", "attribute", reader)
        )
    }

    /**
     * ```
     * This method override the superClass toJson method
     *
     * ```
     * @param  writer JsonWriter
     * @param  value_  ProfileAnswerSectionAssociation?
     */
    override fun toJson(writer: JsonWriter, value_: ProfileAnswerSectionAssociation?) {
        // Only non-null values are accepted; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("attribute")
        profileAnswerAssociationAttributeAdapter.toJson(writer, value_.attribute)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("ProfileAnswerSectionAssociation").append(')')
        }
    }
}
