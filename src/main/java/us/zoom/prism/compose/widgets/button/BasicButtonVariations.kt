/*
 * Defines six fixed color schemes for a Material 3 button, each a singleton whose colors getter
 * builds a ButtonColors from PrismTheme color roles through ButtonDefaults.buttonColors. Because
 * the getters are @Composable, colors can only be read inside a composition. A new ButtonColors is
 * built on each read rather than stored. All six variants share the same disabledContentColor, so
 * they differ only in their enabled container color, enabled content color and disabled container
 * color.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.PrismTheme

sealed class BasicButtonVariations {
    abstract val colors: ButtonColors
        @Composable get

    object Primary : BasicButtonVariations() {
        override val colors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = PrismTheme.colors.primaryContainer(),
                contentColor = PrismTheme.colors.onFilledContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )
    }

    object Secondary : BasicButtonVariations() {
        override val colors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = PrismTheme.colors.secondaryContainer(),
                contentColor = PrismTheme.colors.accentContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )
    }

    /**
     * Tertiary keeps a transparent container whether the button is enabled or disabled, so only
     * the content color signals state. DestructiveTertiary does the same with destructive content.
     */
    object Tertiary : BasicButtonVariations() {
        override val colors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = PrismTheme.colors.accentContent(),
                disabledContainerColor = Color.Transparent,
                disabledContentColor = PrismTheme.colors.disabledContent()
            )
    }

    object DestructivePrimary : BasicButtonVariations() {
        override val colors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = PrismTheme.colors.destructiveContainer(),
                contentColor = PrismTheme.colors.onFilledContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )
    }

    /**
     * Uses the same secondaryContainer background as Secondary and differs from it only by using
     * destructiveContent as the enabled content color.
     */
    object DestructiveSecondary : BasicButtonVariations() {
        override val colors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = PrismTheme.colors.secondaryContainer(),
                contentColor = PrismTheme.colors.destructiveContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )
    }

    object DestructiveTertiary : BasicButtonVariations() {
        override val colors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = PrismTheme.colors.destructiveContent(),
                disabledContainerColor = Color.Transparent,
                disabledContentColor = PrismTheme.colors.disabledContent()
            )
    }
}
