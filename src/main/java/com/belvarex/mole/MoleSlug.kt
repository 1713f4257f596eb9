package com.belvarex.mole

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class MoleSlug(val value: String) {
    companion object {
        /**
         * Allows only letters, digits, '-', '_' and '/'; an empty value fails to match.
         */
        private val REGEX = "^[a-zA-Z0-9-_/]+$".toRegex()
    }

    init {
        require(REGEX.matches(value))
    }

    /**
     * Returns the part of the slug before the first '/'.
     */
    fun toSanitizedScreenNameValue(): String = value.split('/')[0]
}
