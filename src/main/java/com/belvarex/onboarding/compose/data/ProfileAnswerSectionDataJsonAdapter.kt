/*
 * Converts a ProfileAnswerSectionData to and from a JSON object with the keys sectionText,
 * association, presentationType and options. Each key's value is handed to its own delegate
 * adapter taken from the Moshi instance, including a parameterized List adapter for the options.
 * Only presentationType is required; the other three stay null when they are absent or null in the
 * JSON. Writing emits all four keys in the same fixed order.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * This is the adapter class of ProfileAnswerSectionData
 * ```
 */

class ProfileAnswerSectionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAnswerSectionData>() {

    /**
     * The selectName index is 0 for sectionText, 1 for association, 2 for presentationType and 3
     * for options. The when branches in fromJson depend on this order.
     */
    private val options =
        JsonReader.Options.of("sectionText", "association", "presentationType", "options")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sectionText"
        )

    private val nullableProfileAnswerSectionAssociationAdapter: JsonAdapter<ProfileAnswerSectionAssociation?> =
        moshi.adapter(
            ProfileAnswerSectionAssociation::class.java,
            emptySet(),
            "association"
        )
    /**
     * The third argument is only the property name used in error messages. The JSON key stays
     * presentationType, as set in options and toJson.
     */
    private val profileAnswerTypeAdapter: JsonAdapter<ProfileAnswerType> =
        moshi.adapter(
            ProfileAnswerType::class.java,
            emptySet(),
            "type"
        )

    /**
     * Builds the List<ProfileAnswerOption> type at runtime, so Moshi can pick a list adapter whose
     * elements use the ProfileAnswerOption adapter.
     */
    private val nullableListOfProfileAnswerOptionAdapter: JsonAdapter<List<ProfileAnswerOption>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProfileAnswerOption::class.java),
            emptySet(),
            "options"
        )

    /**
     * ```
     * This method override the parent fromJson method
     * & read the JSON column element & returns ProfileAnswerSectionData
     *
     * ```
     *@param reader (JsonReader)
     * @return [ProfileAnswerSectionData] (ProfileAnswerSectionData)
     */
    override fun fromJson(reader: JsonReader): ProfileAnswerSectionData {
        var nullablestringValue: String? = null
        var profileanswersectionassociation: ProfileAnswerSectionAssociation? = null
        var profileAnswerType: ProfileAnswerType? = null
        var list: List<ProfileAnswerOption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val column = reader.selectName(options)
            when (column) {
                0 -> {
                    // There is no null check here: {"sectionText": null} and a missing key both
                    // leave this null, and the same holds for association and options.
                    nullablestringValue = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    profileanswersectionassociation = nullableProfileAnswerSectionAssociationAdapter.fromJson(reader)
                }
                2 -> {
                    // Unlike the other keys, null is rejected here, and the error names the Kotlin
                    // property type and the JSON key presentationType.
                    profileAnswerType = profileAnswerTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "presentationType",
                            reader
                        )
                }
                3 -> {
                    list = nullableListOfProfileAnswerOptionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys, for example a stray "id", are skipped name first and then
                    // value, so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the presentation type can fail at this point, raising missingProperty when the key
        // never appeared.
        return ProfileAnswerSectionData(
            nullablestringValue,
            profileanswersectionassociation,
            profileAnswerType
                ?: throw Util.missingProperty("type", "presentationType", reader), list
        )
    }

    /**
     * ```
     * This method override the superClass toJson method
     *
     * ```
     * @param  writer JsonWriter
     * @param  value_  ProfileAnswerSectionData?
     */

    override fun toJson(writer: JsonWriter, value_: ProfileAnswerSectionData?) {
        // Rejects a null section; nullSafe() is the wrapper to use for writing nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionText")
        nullableStringAdapter.toJson(writer, value_.sectionText)
        writer.name("association")
        nullableProfileAnswerSectionAssociationAdapter.toJson(writer, value_.association)
        writer.name("presentationType")
        profileAnswerTypeAdapter.toJson(writer, value_.type)
        writer.name("options")
        nullableListOfProfileAnswerOptionAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ProfileAnswerSectionData").append(')')
        }
    }
}
