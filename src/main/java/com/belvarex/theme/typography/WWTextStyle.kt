package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle

/**
 * Defines a text style that has relation to the app's design framework. Specific styles can be
 * found in the companion object of this interface.
 *
 */
interface WWTextStyle {

    /**
     * Provides a reference to the actual Compose [TextStyle] that renders to the design
     * style guidelines.
     */
    val styleRef: TextStyle

    /**
     * Getters return the single shared instances, so callers compare styles by identity or
     * data-object equality and cannot reach the internal types directly.
     */
    companion object {

        val displayNumber: WWTextStyle
            get() = DisplayNumber

        val displayTitle: WWTextStyle
            get() = DisplayTitle

        val title: WWTextStyle
            get() = Title

        val headerLarge: WWTextStyle
            get() = HeaderLarge

        val headerSmall: WWTextStyle
            get() = HeaderSmall

        val bodyLarge: WWTextStyle
            get() = BodyLarge

        val bodySmall: WWTextStyle
            get() = BodySmall

        val labelLarge: WWTextStyle
            get() = LabelLarge

        val labelMedium: WWTextStyle
            get() = LabelMedium

        val labelSmall: WWTextStyle
            get() = LabelSmall

        /**
         * Exposed as the public interface type because Overline itself is internal.
         */
        val overline: WWTextStyle
            get() = Overline

        val caption: WWTextStyle
            get() = Caption
    }
}
