/*
 * Wraps an existing TextStyle and overrides only its letter spacing and font weight. The
 * withWeight and withSpacing extensions build it this way. The derived style is computed once, at
 * construction, into styleRef, and equality and hashing use the three constructor values.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Creates a new TextStyle based on an original style but with a customized font weight and letter spacing.
 */
internal class Styled(
    private val originalStyle: TextStyle,
    private val letterSpacing: TextUnit = originalStyle.letterSpacing,
    private val fontWeight: FontWeight? = originalStyle.fontWeight
) : WWTextStyle {

    /**
     * Omitted arguments default to the original's own values, so copy keeps that property
     * unchanged; withWeight(Bold) on Title changes only the weight.
     */
    override val styleRef: TextStyle = originalStyle.copy(
        letterSpacing = letterSpacing,
        fontWeight = fontWeight
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Styled) return false

        // Compares the source style, not styleRef, so wrappers built from different originals stay
        // unequal even when their derived styles match.
        if (originalStyle != other.originalStyle) return false
        if (letterSpacing != other.letterSpacing) return false
        if (fontWeight != other.fontWeight) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, which keeps equal instances at equal
        // hash codes.
        var result = originalStyle.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Styled(originalStyle=$originalStyle, letterSpacing=$letterSpacing, fontWeight=$fontWeight)"
    }
}
