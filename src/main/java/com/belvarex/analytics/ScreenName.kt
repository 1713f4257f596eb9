/*
 * Wraps a screen name as a serializable inline value that is sanitized on creation and maps to a
 * language-agnostic "screen" Gruid.
 */
package com.belvarex.analytics

import java.util.Locale
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ScreenName private constructor(val value: String) {

    init {
        // This runs after sanitizing: "" fails, but "  " becomes "__" and passes.
        require(value.isNotBlank())
    }

    @Deprecated("Screen names can not be empty")
    constructor() : this("unknown")

    val gruid: Gruid
        get() = Gruid(
            resourceId = value,
            language = Gruid.LANGUAGE_AGNOSTIC,
            type = "screen",
        )

    companion object {

        val LAUNCH = ScreenName("launch")

        // Each non-word character becomes "_" before lowercasing, so "Home Page!" becomes
        // "home_page_".
        operator fun invoke(value: String) = ScreenName(value.sanitized())

        private fun String.sanitized() = sanitizeRegex.replace(this, "_").lowercase(Locale.ROOT)

        private val sanitizeRegex = "[^\\w\\d_]".toRegex()

    }

}
