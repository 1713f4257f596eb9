/*
 * Models the logos that can be drawn, and each one exposes the drawable resource to paint. Glyph
 * always maps to one drawable. WordMark picks its drawable from its orientation and also carries a
 * color choice. That color does not change the resource, but WWLogo reads it when tinting.
 */
package com.belvarex.designsystem.logos

sealed interface Logo {
    val logoRes: Int

    data object Glyph : Logo {
        override val logoRes: Int
            get() = com.belvarex.designsystem.logo.R.drawable.glyph
    }

    class WordMark(
        val logoColor: Color,
        private val orientation: Orientation = Orientation.HORIZONTAL,
    ) : Logo {
        override val logoRes: Int
            get() =
                when (orientation) {
                    Orientation.HORIZONTAL ->
                        com.belvarex.designsystem.logo.R.drawable.wordmark_horizontal
                    Orientation.STACKED ->
                        com.belvarex.designsystem.logo.R.drawable.wordmark_stacked
                }

        /**
         * Equality is by value on orientation and logoColor, so two separately built WordMarks
         * with the same choices compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WordMark) return false
            if (orientation != other.orientation) return false
            return logoColor == other.logoColor
        }

        override fun hashCode(): Int = orientation.hashCode() * 31 + logoColor.hashCode()

        override fun toString(): String = "WordMark(orientation=$orientation, logoColor=$logoColor)"

        enum class Orientation {
            HORIZONTAL,
            STACKED,
        }

        enum class Color {
            Brand,
            BrandLight,
            Inverse,
        }
    }
}
