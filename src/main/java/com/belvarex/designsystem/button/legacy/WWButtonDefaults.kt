/*
 * Supplies fixed padding presets and light and dark color sets for primary, secondary and text
 * buttons. Composable getters choose the light or dark set. Secondary and text sets copy values
 * from Primary, so changing a Primary color also changes them. Primary signals a press by changing
 * its fill; the transparent variants change content and border color instead.
 */
package com.belvarex.designsystem.button.legacy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.theme.spacing.legacy.LegacyWWDimens.Button
import com.belvarex.theme.spacing.legacy.LegacyWWDimens.TextButton

@Suppress("MagicNumber")
@Deprecated("We should move away from default button colors and build buttons with composables")
object WWButtonDefaults {
    object Padding {
        /**
         * Large and small share horizontal padding and differ only in vertical padding.
         */
        val large = PaddingValues(
            horizontal = Button.horizontalPadding,
            vertical = Button.verticalPaddingLarge
        )

        val small = PaddingValues(
            horizontal = Button.horizontalPadding,
            vertical = Button.verticalPaddingSmall
        )

        /**
         * One value is applied to all four sides.
         */
        val text = PaddingValues(TextButton.padding)
    }

    object Colors {
        @Suppress("MagicNumber")
        object Primary {
            /**
             * Only pressedBackground is overridden, so pressed content and the border stay the
             * content color.
             */
            val light = WWButtonColors(
                background = WWColors.light.ww100,
                disabledBackground = WWColors.light.ww530,
                content = WWColors.light.ww500,
                disabledContent = WWColors.light.ww540,
                pressedBackground = WWColors.light.ww010
            )

            /**
             * disabledContent equals content, so a disabled dark primary button differs from an
             * enabled one only by its background.
             */
            val dark = WWButtonColors(
                background = WWColors.dark.ww120,
                disabledBackground = WWColors.dark.ww12010,
                content = WWColors.dark.ww500,
                disabledContent = WWColors.dark.ww500,
                pressedBackground = WWColors.dark.ww12060
            )
        }

        object Secondary {
            /**
             * The border defaults to content, so the outline takes Primary's fill color. It also
             * follows pressedContent when pressed, because pressedBorder defaults to it.
             */
            val light = WWButtonColors(
                background = Color.Transparent,
                disabledBackground = Color.Transparent,
                content = Primary.light.background,
                disabledContent = Primary.light.disabledContent,
                pressedContent = Primary.light.pressedBackground,
                disabledBorder = Primary.light.disabledBackground
            )

            /**
             * No disabledBorder is given, so it falls back to disabledContent, which is Primary's
             * disabled fill; light sets the same role explicitly.
             */
            val dark = WWButtonColors(
                background = Color.Transparent,
                disabledBackground = Color.Transparent,
                content = Primary.dark.background,
                disabledContent = Primary.dark.disabledBackground,
                pressedContent = Primary.dark.pressedBackground
            )
        }

        object Text {
            /**
             * Content uses its own color rather than Primary's fill, unlike the dark text set.
             */
            val light = WWButtonColors(
                background = Color.Transparent,
                disabledBackground = Color.Transparent,
                content = WWColors.light.ww110,
                disabledContent = Primary.light.disabledContent,
                pressedContent = Primary.light.pressedBackground
            )

            val dark = WWButtonColors(
                background = Color.Transparent,
                disabledBackground = Color.Transparent,
                content = Primary.dark.background,
                disabledContent = WWColors.dark.ww560,
                pressedContent = Primary.dark.pressedBackground
            )
        }
    }

    @Composable
    fun primaryButtonColors(): WWButtonColors {
        // isLight is read during composition, so a theme switch recomposes and returns the other
        // set. Both sets are shared object instances.
        return if (MaterialTheme.colors.isLight) Colors.Primary.light else Colors.Primary.dark
    }

    @Composable
    fun secondaryButtonColors(): WWButtonColors {
        return if (MaterialTheme.colors.isLight) Colors.Secondary.light else Colors.Secondary.dark
    }

    @Composable
    fun textButtonColors(): WWButtonColors {
        return if (MaterialTheme.colors.isLight) Colors.Text.light else Colors.Text.dark
    }
}
