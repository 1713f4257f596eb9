/*
 * Holds the intro header text, a nullable val initialised to null; equality and hash depend on
 * text alone, with null hashing to 0.
 */
package com.belvarex.food.headspace.domain.model

class IntroHeader {
    val text: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroHeader) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IntroHeader(text=$text)"
    }
}
