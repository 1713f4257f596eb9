package com.belvarex.designsystem.alerts.banners

import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.withAlpha

/**
 * Default values for banner component styling.
 *
 * This object provides default implementations for banner colors based on the banner type.
 * It uses the WW theme tokens.
 */
public object BannerDefaults {

    /**
     * Returns default colors for the specified banner type.
     *
     * @param type The type of banner (Basic.Elevated, Basic.Bordered, or Basic.Colored)
     * @return BannerColors with appropriate color values for the banner type
     *
     * Color handling by banner type:
     * - Basic.Elevated: Uses card background and dark inverse text
     * - Basic.Bordered: Uses card background and dark inverse text
     * - Basic.Colored: Uses announcement background with light text colors
     */
    @Composable
    public fun colors(type: BannerType): BannerColors {

        // The when has no else branch, so adding a BannerType subtype makes this fail to compile
        // until its colors are chosen.
        return when (type) {
            // Colored uses light text and icons on the announcement fill; the disabled link is the
            // same light text at 60% alpha rather than a separate disabled token.
            BannerType.Basic.Colored -> BannerColors(
                background = WWTheme.systemTokens.fillAnnouncement,
                headerText = WWTheme.systemTokens.textLight,
                descriptionText = WWTheme.systemTokens.textLight,
                closeIcon = WWTheme.systemTokens.iconLight,
                linkText = WWTheme.systemTokens.textLight,
                linkTextDisabled = WWTheme.systemTokens.textLight.withAlpha(0.6f),
                linkTextPressed = WWTheme.systemTokens.textLight,
            )
            // Bordered and Elevated share one palette; any difference between them must come from
            // elsewhere, since their colors here are identical.
            BannerType.Basic.Bordered,
            BannerType.Basic.Elevated,
            -> BannerColors(
                background = WWTheme.systemTokens.fillCard,
                headerText = WWTheme.systemTokens.textDarkInverse,
                descriptionText = WWTheme.systemTokens.textGreyInverse,
                closeIcon = WWTheme.systemTokens.iconGreyInverse,
                linkText = WWTheme.systemTokens.textLink,
                linkTextDisabled = WWTheme.systemTokens.textDisabled,
                linkTextPressed = WWTheme.systemTokens.textLinkPressed,
            )
        }
    }
}
