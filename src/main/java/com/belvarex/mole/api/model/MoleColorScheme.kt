/*
 * Maps the color scheme names sent by the server to enum constants, both through
 * kotlinx.serialization's SerialName values and through valueOfString for plain strings. Both
 * paths accept the same eight names. valueOfString never fails: for any other name it logs an
 * error and returns DEFAULT.
 */
package com.belvarex.mole.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
enum class MoleColorScheme {
    @SerialName("primaryDark")
    PRIMARY_DARK,

    @SerialName("primaryLight")
    PRIMARY_LIGHT,

    @SerialName("secondary")
    SECONDARY,

    @SerialName("secondaryPage")
    SECONDARY_PAGE,

    @SerialName("tertiary")
    TERTIARY,

    @SerialName("bright")
    BRIGHT,

    @SerialName("default")
    DEFAULT,

    @SerialName("design2023")
    DESIGN_2023
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "PrimaryDark" or "bright " fall through to the
         * else branch and become DEFAULT.
         */
        internal fun valueOfString(value: String): MoleColorScheme {
            return when (value) {
                "primaryDark" -> PRIMARY_DARK
                "primaryLight" -> PRIMARY_LIGHT
                "secondary" -> SECONDARY
                "secondaryPage" -> SECONDARY_PAGE
                "tertiary" -> TERTIARY
                "bright" -> BRIGHT
                "default" -> DEFAULT
                "design2023" -> DESIGN_2023
                else -> {
                    Timber.tagged("MoleProjectResponse::MoleColorScheme")
                        .e { "Could not deserialize colorScheme $value" }
                    DEFAULT
                }
            }
        }
    }

}
