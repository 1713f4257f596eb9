package com.belvarex.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.belvarex.theme.colors.BalanceDesignColors
import com.belvarex.theme.colors.ContentColorScheme
import com.belvarex.theme.colors.SystemTokens
import com.belvarex.theme.colors.legacy.BrandTheme2023Colors
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.WWShapes
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.legacy.WWTypography

/**
 * The app's theme: colour tokens, legacy palette, type and shapes of the nearest [WWTheme] call,
 * read through composition locals.
 */
object WWTheme {

    internal val LocalBalanceColors: ProvidableCompositionLocal<BalanceDesignColors> =
        staticCompositionLocalOf { BalanceDesignColors.light }

    internal val LocalWWColors: ProvidableCompositionLocal<WWColors> =
        staticCompositionLocalOf { WWColors.light }

    internal val LocalLegacyTypography: ProvidableCompositionLocal<WWTypography> =
        staticCompositionLocalOf { WWTypography() }

    val LocalShapes: ProvidableCompositionLocal<WWShapes> = staticCompositionLocalOf { WWShapes() }

    /** Colour of text in the subtree; read it through [contentColorFor] where a background is known. */
    val localContentColor: ProvidableCompositionLocal<NamedColor> =
        staticCompositionLocalOf { BalanceDesignColors.light.textDarkInverse }

    val localIconColor: ProvidableCompositionLocal<NamedColor> =
        staticCompositionLocalOf { BalanceDesignColors.light.iconDarkInverse }

    val localTextStyle: ProvidableCompositionLocal<WWTextStyle> =
        staticCompositionLocalOf { WWTextStyle.bodyLarge }

    internal val localColorScheme: ProvidableCompositionLocal<ContentColorScheme> =
        staticCompositionLocalOf { ContentColorScheme.PrimaryLight }

    // The same locals under the names some callers use.
    @get:JvmName("LocalContentColorOf")
    val LocalContentColor: ProvidableCompositionLocal<NamedColor> get() = localContentColor
    @get:JvmName("LocalIconColorOf")
    val LocalIconColor: ProvidableCompositionLocal<NamedColor> get() = localIconColor
    @get:JvmName("LocalTextStyleOf")
    val LocalTextStyle: ProvidableCompositionLocal<WWTextStyle> get() = localTextStyle
    @get:JvmName("LocalColorSchemeOf")
    internal val LocalColorScheme: ProvidableCompositionLocal<ContentColorScheme> get() = localColorScheme

    val systemTokens: SystemTokens
        @Composable @ReadOnlyComposable get() = LocalBalanceColors.current

    val balanceColors: BalanceDesignColors
        @Composable @ReadOnlyComposable get() = LocalBalanceColors.current

    @Suppress("DEPRECATION")
    val wwColors: WWColors
        @Composable @ReadOnlyComposable get() = LocalWWColors.current

    @Suppress("DEPRECATION")
    val legacyTypography: WWTypography
        @Composable @ReadOnlyComposable get() = LocalLegacyTypography.current

    val shapes: WWShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    /** The theme's text styles in Material's slots. */
    val wwTextStyle: Typography
        @Composable get() = remember { WWTextStyleTypography() }

    /** Shown while an image loads or when it fails: a plain fill. */
    val defaultImagePainter: Painter
        @Composable get() = ColorPainter(systemTokens.fillDisabled.colorRef)

    /** Palettes of earlier designs, picked by light or dark mode. */
    object ThemeColors {
        @Suppress("DEPRECATION")
        object BrandTheme2023 {
            fun colors(darkTheme: Boolean): BrandTheme2023Colors =
                if (darkTheme) BrandTheme2023Colors.dark else BrandTheme2023Colors.light
        }
    }
}

/**
 * Gives [content] the light or dark tokens, the legacy palette, type and shapes, and a Material
 * theme built from them.
 */
@Suppress("DEPRECATION")
@Composable
fun WWTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val tokens = if (darkTheme) BalanceDesignColors.dark else BalanceDesignColors.light
    val legacyColors = if (darkTheme) WWColors.dark else WWColors.light
    CompositionLocalProvider(
        WWTheme.LocalBalanceColors provides tokens,
        WWTheme.LocalWWColors provides legacyColors,
        WWTheme.LocalShapes provides WWShapes(),
        WWTheme.localContentColor provides tokens.textDarkInverse,
        WWTheme.localIconColor provides tokens.iconDarkInverse,
    ) {
        WWThemeMaterialContent(legacyColors = legacyColors, content = content)()
    }
}
