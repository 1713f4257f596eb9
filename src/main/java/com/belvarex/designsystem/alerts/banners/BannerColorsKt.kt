@file:JvmName("BannerColorsKt")

package com.belvarex.designsystem.alerts.banners

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Composition local for providing banner colors down the component tree.
 *
 * This allows child components to access banner colors without explicit
 * parameter passing. The default value uses NamedColor.Unspecified for all properties.
 */
public val LocalBannerColors: ProvidableCompositionLocal<BannerColors> =
    compositionLocalOf {
        // Every color is Unspecified, so a banner read without a surrounding provider has no real
        // colors; providers are expected to supply values from BannerDefaults.colors.
        BannerColors(
            background = NamedColor.Unspecified,
            headerText = NamedColor.Unspecified,
            descriptionText = NamedColor.Unspecified,
            closeIcon = NamedColor.Unspecified,
            linkText = NamedColor.Unspecified,
            linkTextDisabled = NamedColor.Unspecified,
            linkTextPressed = NamedColor.Unspecified,
        )
    }
