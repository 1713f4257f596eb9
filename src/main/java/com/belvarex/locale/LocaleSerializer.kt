package com.belvarex.locale

import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Kotlinx.serializer for [Locale] that serializes to a string in the format
 * languageCode<separator>countryCode where the language code is lower-case
 * and the country code is upper-case.
 *
 * @see Locale.language
 * @see Locale.country
 */
sealed class LocaleSerializer(
    private val separator: String
) : KSerializer<Locale> {
    /**
     * The serial name is "Locale" for both Hyphen and Underscore. Only language and country
     * survive a round trip, so any variant or script is dropped.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = Locale::class.simpleName!!,
            kind = PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): Locale =
        localeFrom(string = decoder.decodeString(), separator = separator)

    override fun serialize(encoder: Encoder, value: Locale) {
        encoder.encodeString(value = value.toString(separator = separator))
    }

    /**
     * Locale("en", "US") is written as "en-US".
     */
    object Hyphen : LocaleSerializer(separator = "-")

    /**
     * Locale("en", "US") is written as "en_US".
     */
    object Underscore : LocaleSerializer(separator = "_")
}
