package com.belvarex.designsystem.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients

/**
 * Primary [Button].
 *
 * @param size the [ButtonSize] of the button
 * @param state the [ButtonState] of the button
 * @param onClick the callback triggered when the button is clicked
 * @param modifier the [Modifier] to be applied to this layout node
 * @param icon the [ButtonIcon] to be displayed on the button
 * @param enabled controls the enabled state of the button
 * @param text the text to be displayed on the button
 *
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    size: ButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ButtonIcon? = null,
    state: ButtonState = ButtonState.NORMAL,
) {
    // The same source is kept across recompositions so press state survives, and it is handed to
    // Button so the pressed background can follow it.
    val interactionSource = remember { MutableInteractionSource() }
    // Icon size is derived once from size and shared by ButtonContent, so the icon scales
    // with the button.
    val iconSize = ButtonDefaults.iconSize(size)

    // Providing null turns off the Material ripple inside this scope, so the pressed background
    // colour is the only press feedback.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            shape = WWTheme.shapes.full,
            colors =
                ButtonDefaults.colors(
                    backgroundColor = WWTheme.systemTokens.fillBrandLight,
                    pressedBackgroundColor = WWTheme.systemTokens.fillBrandLightActive,
                    contentColor = WWTheme.systemTokens.textLight,
                    iconColor = WWTheme.systemTokens.iconLight,
                    disabledBackgroundColor = WWTheme.systemTokens.fillDisabledSecondary,
                    disabledContentColor = WWTheme.systemTokens.textDisabled,
                    disabledIconColor = WWTheme.systemTokens.iconDisabled,
                ),
            buttonSize = size,
        ) {
            // The spinner uses the white angular gradient so it shows against the brand-light
            // fill; state decides whether the spinner or the text and icon are shown.
            ButtonContent(
                text = text,
                iconSize = iconSize,
                buttonSize = size,
                loadingSpinnerGradient = WWGradients.whiteAngular,
                icon = icon,
                buttonState = state,
            )
        }
    }
}
