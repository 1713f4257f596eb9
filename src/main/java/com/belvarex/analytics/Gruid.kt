package com.belvarex.analytics

import com.belvarex.locale.localeFrom
import com.belvarex.locale.toString
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Consistent identifier for screen views and detail items, so they can be matched in the downstream analytics stream.
 * It consists of four parts: owner, language, type and resource id.
 * [toString] separates them with the | (bar) symbol, writing the locale as language and country joined by a dash.
 *
 * Owner: lowercase a-z and dash, "app" by default.
 *
 * Language: a locale with a 2 letter language code and a 2 letter country code.
 *
 * Type: lowercase a-z and dash.
 *
 * Resource id: letters, digits and the symbols _ ! $ & ' ( ) * , ; = . ~ : @ -
 *
 * Detail Gruid (optional): [Gruid] of the detail item on a screen, like Recipe or Wiki item.
 */
@Serializable(with = Gruid.Serializer::class)
public class Gruid(
    private val owner: String = "app",
    private val language: Locale,
    private val type: String,
    private val resourceId: String,
) {
    /**
     * Each part is validated on creation, so toString output always splits back into exactly four
     * parts on '|'.
     */
    init {
        require(owner.matches(regexOwner))
        // Both country and language must be two letters, so a locale without a country is
        // rejected.
        require(language.country.length == 2)
        require(language.language.length == 2)
        @Suppress("KotlinConstantConditions")
        require(type.matches(regexType))
        require(resourceId.matches(regexResourceId))
    }

    /**
     * Example: owner "app", locale en_US, type "recipe", id "42" gives "app|en-US|recipe|42".
     */
    override fun toString() = "$owner|${language.toString('-')}|$type|$resourceId"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gruid) return false
        if (owner != other.owner) return false
        if (language != other.language) return false
        if (type != other.type) return false
        if (resourceId != other.resourceId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + resourceId.hashCode()
        return result
    }

    public companion object {
        private val regexOwner = "[a-z-]+".toRegex()
        /**
         * Type uses the same rule as owner: lowercase a-z and dash only.
         */
        private val regexType = regexOwner
        /**
         * Excludes '|', the part separator, so a resource id can never break parsing.
         */
        private val regexResourceId = "[a-zA-Z0-9_!\$&'()*,;=.~:@-]+".toRegex()

        /**
         * Placeholder locale for ids that do not depend on language; it still passes the
         * two-letter checks.
         */
        public val LANGUAGE_AGNOSTIC: Locale = Locale("zz", "ZZ")
        /**
         * Throws IllegalArgumentException unless there are exactly four parts; each part is then
         * checked by the constructor.
         */
        public fun parse(string: String): Gruid {
            val parts = string.split('|')
            require(parts.size == 4)
            val locale = localeFrom(parts[1], '-')
            return Gruid(parts[0], locale, parts[2], parts[3])
        }
    }

    /**
     * Encodes a Gruid as its single string form, read back through parse.
     */
    public object Serializer : KSerializer<Gruid> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(Gruid::class.simpleName!!, PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Gruid = parse(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: Gruid) =
            encoder.encodeString(value.toString())
    }
}
