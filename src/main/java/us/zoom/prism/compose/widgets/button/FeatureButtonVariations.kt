/*
 * Defines three color schemes for a feature button, each a singleton with @Composable getters. One
 * getter builds an IconButtonColors through IconButtonDefaults.iconButtonColors, and the other
 * returns a separate labelColor, both taken from PrismTheme color roles. Since the getters are
 * composable, they must be read during composition, and they produce new values on each read.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.PrismTheme

sealed class FeatureButtonVariations {
    abstract val colors: IconButtonColors
        @Composable get
    /**
     * labelColor is not part of IconButtonColors, so a caller must apply it to any label text
     * itself. Every variant returns featureLabel, with no separate disabled value.
     */
    abstract val labelColor: Color
        @Composable get

    object Primary : FeatureButtonVariations() {
        override val colors: IconButtonColors
            @Composable get() = IconButtonDefaults.iconButtonColors(
                containerColor = PrismTheme.colors.primaryContainer(),
                contentColor = PrismTheme.colors.onFilledContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )

        override val labelColor: Color
            @Composable get() = PrismTheme.colors.featureLabel()
    }

    object Highlight : FeatureButtonVariations() {
        override val colors: IconButtonColors
            @Composable get() = IconButtonDefaults.iconButtonColors(
                containerColor = PrismTheme.colors.highlightContainer(),
                contentColor = PrismTheme.colors.onFilledContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )

        override val labelColor: Color
            @Composable get() = PrismTheme.colors.featureLabel()
    }

    /**
     * The three variants differ only in their enabled containerColor: primaryContainer,
     * highlightContainer or dangerContainer. Their content and disabled colors are the same in all
     * three.
     */
    object Danger : FeatureButtonVariations() {
        override val colors: IconButtonColors
            @Composable get() = IconButtonDefaults.iconButtonColors(
                containerColor = PrismTheme.colors.dangerContainer(),
                contentColor = PrismTheme.colors.onFilledContent(),
                disabledContainerColor = PrismTheme.colors.disabledContainer(),
                disabledContentColor = PrismTheme.colors.disabledContent()
            )

        override val labelColor: Color
            @Composable get() = PrismTheme.colors.featureLabel()
    }

}
