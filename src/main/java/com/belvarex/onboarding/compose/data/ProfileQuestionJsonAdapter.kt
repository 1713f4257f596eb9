/*
 * Converts ProfileQuestion to and from JSON with Moshi, handing string lists, strings and the
 * nested presentation object to adapters taken from the Moshi instance at construction. fromJson
 * reads the object key by key into nullable locals, rejects explicit nulls and missing required
 * keys, and records in a bit mask which of the eight optional text fields were present. When all
 * eight were present it calls the primary constructor. Otherwise it calls ProfileQuestion's
 * synthetic defaults constructor through reflection, cached in constructorRef, so absent fields
 * and five parameters not backed by JSON take their Kotlin defaults. toJson writes only the
 * fourteen JSON-backed fields.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for ProfileQuestion. Only the JSON-backed fields are read; the remaining
 * constructor parameters are left to their default values.
 */

class ProfileQuestionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileQuestion>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson
     * depend on this exact order. Several JSON names differ from the property they fill, such as
     * "_id" for id and "answers" for presentationData.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tags",
            "_id",
            "headerText1",
            "headerText2",
            "footerText1",
            "alertText",
            "infoHeaderText",
            "infoBodyText",
            "inputPlaceholderText",
            "answers",
            "confirmationTitleText",
            "confirmationSubtitleText",
            "confirmationCancelButtonText",
            "confirmationAcceptButtonText",
        )

    /**
     * The third argument is the property name Moshi reports in its errors.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "tags",
        )

    /**
     * One string adapter serves all twelve string fields, and "id" only labels it in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Reads the object stored under the JSON key "answers".
     */
    private val profileQuestionPresentationDataAdapter: JsonAdapter<ProfileQuestionPresentationData> =
        moshi.adapter(
            ProfileQuestionPresentationData::class.java,
            emptySet(),
            "presentationData",
        )

    /**
     * Capacity 37 equals the length of "GeneratedJsonAdapter(ProfileQuestion)", which is 21 + 15 +
     * 1 characters.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("ProfileQuestion").append(')')
        }

    override fun fromJson(reader: JsonReader): ProfileQuestion {
        // Null in these locals means the key was not seen. An explicit JSON null never reaches
        // them, because each branch throws unexpectedNull instead.
        var tags: List<String>? = null
        var id: String? = null
        var headerText: String? = null
        var headerTextTwo: String? = null
        var footerText: String? = null
        var alertText: String? = null
        var infoHeaderText: String? = null
        var infoBodyText: String? = null
        var inputPlaceholderText: String? = null
        var presentationData: ProfileQuestionPresentationData? = null
        var confirmationTitleText: String? = null
        var confirmationSubtitleText: String? = null
        var confirmationCancelButtonText: String? = null
        var confirmationAcceptButtonText: String? = null
        // Starts with all 32 bits set. Each optional field clears the bit at its constructor
        // parameter index, so a bit that is still set later means the default is used for that
        // parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key. A repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes its
                    // whole value, including nested objects or arrays.
                    reader.skipValue()
                }

                // Required fields clear no mask bit, and their absence is caught after the loop by
                // missingProperty.
                0 ->
                    tags =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tags", "tags", reader)

                1 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "_id", reader)

                2 ->
                    headerText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "headerText",
                                "headerText1",
                                reader,
                            )

                3 ->
                    headerTextTwo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "headerTextTwo",
                                "headerText2",
                                reader,
                            )

                4 ->
                    footerText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "footerText",
                                "footerText1",
                                reader,
                            )

                5 -> {
                    alertText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "alertText",
                                "alertText",
                                reader,
                            )
                    // 0x20 is bit 5, matching alertText as the sixth constructor parameter (index
                    // 5). Clearing it again for a duplicate key changes nothing.
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    infoHeaderText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "infoHeaderText",
                                "infoHeaderText",
                                reader,
                            )
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    infoBodyText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "infoBodyText",
                                "infoBodyText",
                                reader,
                            )
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    inputPlaceholderText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "inputPlaceholderText",
                                "inputPlaceholderText",
                                reader,
                            )
                    mask = mask and 0x00000100.inv()
                }

                // This field is required like tags and id, so no mask bit is cleared here, and bit
                // 9 is likewise absent from the 0x3de0 check below.
                9 ->
                    presentationData =
                        profileQuestionPresentationDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "presentationData",
                                "answers",
                                reader,
                            )

                10 -> {
                    confirmationTitleText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "confirmationTitleText",
                                "confirmationTitleText",
                                reader,
                            )
                    mask = mask and 0x00000400.inv()
                }

                11 -> {
                    confirmationSubtitleText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "confirmationSubtitleText",
                                "confirmationSubtitleText",
                                reader,
                            )
                    mask = mask and 0x00000800.inv()
                }

                12 -> {
                    confirmationCancelButtonText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "confirmationCancelButtonText",
                                "confirmationCancelButtonText",
                                reader,
                            )
                    mask = mask and 0x00001000.inv()
                }

                13 -> {
                    confirmationAcceptButtonText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "confirmationAcceptButtonText",
                                "confirmationAcceptButtonText",
                                reader,
                            )
                    mask = mask and 0x00002000.inv()
                }
            }
        }
        // Consumes the closing brace before any required-key check runs.
        reader.endObject()
        // 0x3de0 sets bits 5 to 8 and 10 to 13, the eight optional fields, so mask equals its
        // inverse only when every one of them was read. Example: if only alertText is missing, bit
        // 5 stays set, mask is ~0x3dc0, and the reflective path runs.
        if (mask == 0x00003de0.inv()) {
            // Each as String cast holds here because each matching bit is cleared only after a
            // non-null string was assigned.
            @Suppress("UNCHECKED_CAST")
            return ProfileQuestion(
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                headerText =
                    headerText
                        ?: throw Util.missingProperty(
                            "headerText",
                            "headerText1",
                            reader,
                        ),
                headerTextTwo =
                    headerTextTwo
                        ?: throw Util.missingProperty(
                            "headerTextTwo",
                            "headerText2",
                            reader,
                        ),
                footerText =
                    footerText
                        ?: throw Util.missingProperty(
                            "footerText",
                            "footerText1",
                            reader,
                        ),
                alertText = alertText as String,
                infoHeaderText = infoHeaderText as String,
                infoBodyText = infoBodyText as String,
                inputPlaceholderText = inputPlaceholderText as String,
                presentationData =
                    presentationData
                        ?: throw Util.missingProperty(
                            "presentationData",
                            "answers",
                            reader,
                        ),
                confirmationTitleText = confirmationTitleText as String,
                confirmationSubtitleText = confirmationSubtitleText as String,
                confirmationCancelButtonText = confirmationCancelButtonText as String,
                confirmationAcceptButtonText = confirmationAcceptButtonText as String,
            )
        } else {
            // Looks up the synthetic defaults constructor once. Its parameters are the nineteen
            // declared parameter types in order, then the Int mask and the
            // DefaultConstructorMarker. This list must match ProfileQuestion's parameters exactly,
            // or getDeclaredConstructor throws.
            val localConstructor: Constructor<ProfileQuestion> =
                constructorRef
                    ?: ProfileQuestion::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ProfileQuestionPresentationData::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ProfileQuestionAnswer::class.java,
                        List::class.java,
                        List::class.java,
                        ProfileQuestionAnswerRequiresConfirmation::class.java,
                        ContextualQuestionData::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Required fields are checked again on this path, so a missing one throws
            // missingProperty whichever optional fields were present.
            val localTags: List<String> = tags ?: throw Util.missingProperty("tags", "tags", reader)
            val localId: String = id ?: throw Util.missingProperty("id", "_id", reader)
            val localHeaderText: String =
                headerText
                    ?: throw Util.missingProperty(
                        "headerText",
                        "headerText1",
                        reader,
                    )
            val localHeaderTextTwo: String =
                headerTextTwo
                    ?: throw Util.missingProperty(
                        "headerTextTwo",
                        "headerText2",
                        reader,
                    )
            val localFooterText: String =
                footerText
                    ?: throw Util.missingProperty(
                        "footerText",
                        "footerText1",
                        reader,
                    )
            val localPresentationData: ProfileQuestionPresentationData =
                presentationData
                    ?: throw Util.missingProperty("presentationData", "answers", reader)
            // Bits 14 to 18 are never cleared in the loop. On this path the five trailing
            // parameters therefore always receive their defaults, as does any optional field whose
            // bit is still set.
            val localMask = mask
            // Absent optional fields are passed as null, and the constructor uses defaults
            // wherever their mask bit is set. The five nulls fill the parameters not backed by
            // JSON, and the final null fills the marker slot.
            return localConstructor.newInstance(
                localTags,
                localId,
                localHeaderText,
                localHeaderTextTwo,
                localFooterText,
                alertText,
                infoHeaderText,
                infoBodyText,
                inputPlaceholderText,
                localPresentationData,
                confirmationTitleText,
                confirmationSubtitleText,
                confirmationCancelButtonText,
                confirmationAcceptButtonText,
                null,
                null,
                null,
                null,
                null,
                localMask,
                null,
            )
        }
    }

    /**
     * Filled on the first use of the reflective path. Concurrent first calls may each look it up,
     * and the volatile write lets later calls on any thread reuse the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileQuestion>? = null

    /**
     * Writes the fourteen JSON-backed properties under the same JSON names fromJson reads. The
     * five other constructor parameters are not written, so reading this output back gives them
     * their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileQuestion?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null, and callers that need null output
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options, but fromJson matches by name, so reading does
        // not depend on this order.
        writer.beginObject()
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("headerText1")
        stringAdapter.toJson(writer, value_.headerText)
        writer.name("headerText2")
        stringAdapter.toJson(writer, value_.headerTextTwo)
        writer.name("footerText1")
        stringAdapter.toJson(writer, value_.footerText)
        writer.name("alertText")
        stringAdapter.toJson(writer, value_.alertText)
        writer.name("infoHeaderText")
        stringAdapter.toJson(writer, value_.infoHeaderText)
        writer.name("infoBodyText")
        stringAdapter.toJson(writer, value_.infoBodyText)
        writer.name("inputPlaceholderText")
        stringAdapter.toJson(writer, value_.inputPlaceholderText)
        writer.name("answers")
        profileQuestionPresentationDataAdapter.toJson(writer, value_.presentationData)
        writer.name("confirmationTitleText")
        stringAdapter.toJson(writer, value_.confirmationTitleText)
        writer.name("confirmationSubtitleText")
        stringAdapter.toJson(writer, value_.confirmationSubtitleText)
        writer.name("confirmationCancelButtonText")
        stringAdapter.toJson(writer, value_.confirmationCancelButtonText)
        writer.name("confirmationAcceptButtonText")
        stringAdapter.toJson(writer, value_.confirmationAcceptButtonText)
        writer.endObject()
    }
}
