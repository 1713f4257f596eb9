/*
 * Maps each primary header variant to its background, icon and text colour tokens, and holds the
 * ring width used around the primary notification dot.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4

object PrimaryHeaderDefaults {
    /**
     * Added to the dot's size, so the ring is half this width on each side.
     */
    internal val notificationBorderWidth = Spacing4.dimen
    /**
     * The when has no else branch, so each new Primary variant needs a branch here.
     */
    @Composable
    fun colors(
        type: HeaderType.Primary,
    ): HeaderColors = when (type) {
        is HeaderType.Primary.Dark -> HeaderColors(
                background = WWTheme.systemTokens.fillNav,
                iconColor = WWTheme.systemTokens.iconLight,
                textColor = WWTheme.systemTokens.textLight,
            )
        is HeaderType.Primary.Light -> HeaderColors(
                background = WWTheme.systemTokens.bgLight,
                iconColor = WWTheme.systemTokens.iconDarkInverse,
                textColor = WWTheme.systemTokens.textDarkInverse,
            )
    }
}
