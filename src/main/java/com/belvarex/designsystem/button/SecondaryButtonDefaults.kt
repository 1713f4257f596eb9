/*
 * Picks a SecondaryButtonColors for a SecondaryButtonTheme from WWTheme system tokens; being
 * composable, it must be called during composition.
 */
package com.belvarex.designsystem.button

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients

object SecondaryButtonDefaults {
    /**
     * Enabled defaults to false, so callers that leave it out get the disabled border color; no
     * other color depends on enabled.
     */
    @Composable
    fun colors(
        type: SecondaryButtonTheme,
        enabled: Boolean = false,
    ): SecondaryButtonColors =
        when (type) {
            // The when has no else branch, so any new SecondaryButtonTheme value needs its own
            // case here.
            SecondaryButtonTheme.LIGHT ->
                SecondaryButtonColors(
                    contentColor = WWTheme.systemTokens.textBlueCornInverse,
                    iconColor = WWTheme.systemTokens.iconBlueCornInverse,
                    pressedBackground = WWTheme.systemTokens.fillSecondaryActive,
                    borderColor = if (enabled) WWTheme.systemTokens.border else WWTheme.systemTokens.borderDisabled,
                    loadingSpinnerGradient = WWGradients.blurpleAngular,
                )

            // The dark theme uses light text and icons, a white spinner, and borderWhite when
            // enabled, otherwise borderLight.
            SecondaryButtonTheme.DARK ->
                SecondaryButtonColors(
                    contentColor = WWTheme.systemTokens.textLight,
                    iconColor = WWTheme.systemTokens.iconLight,
                    pressedBackground = WWTheme.systemTokens.fillOverlayLight,
                    borderColor = if (enabled) WWTheme.systemTokens.borderWhite else WWTheme.systemTokens.borderLight,
                    loadingSpinnerGradient = WWGradients.whiteAngular,
                )
        }
}
