/*
 * Renders a borderless, padding-free text button on top of Material's TextButton, with ripple and
 * minimum touch size turned off. A remembered interaction source is shared with the Material
 * button so its pressed state can drive the content color, which contentColor picks by type. These
 * colors, with the disabled tokens, become the local content color, icon color and text style that
 * ButtonContent reads.
 */
package com.belvarex.designsystem.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState

@Composable
fun TextButton(
    onClick: () -> Unit,
    text: String,
    size: ButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ButtonIcon? = null,
    type: TextButtonType = TextButtonType.DEFAULT,
) {
    // remember keeps one source across recompositions, and it must be the same instance passed to
    // the Material button below, or isPressed would never change.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Recomputed on each press change; the type decides whether the color animates.
    val contentColor = contentColor(type, isPressed)

    val iconSize = ButtonDefaults.iconSize(size)
    val textButtonColors = ButtonDefaults.colors(
        backgroundColor = NamedColor.Transparent,
        disabledBackgroundColor = NamedColor.Transparent,
        contentColor = contentColor,
        iconColor = contentColor,
        disabledContentColor = WWTheme.systemTokens.textDisabled,
        disabledIconColor = WWTheme.systemTokens.iconDisabled,
    )

    CompositionLocalProvider(
        LocalRippleConfiguration provides null,
        // Disable ripple and minimum accessibility size
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            contentPadding = PaddingValues(0.dp),
        ) {
            CompositionLocalProvider(
                WWTheme.localContentColor provides textButtonColors.contentColor(enabled),
                WWTheme.localIconColor provides textButtonColors.iconColor(enabled),
                WWTheme.localTextStyle provides ButtonDefaults.textStyle(size),
            ) {
                ButtonContent(text, size, iconSize, icon)
            }
        }
    }
}

@Composable
private fun contentColor(type: TextButtonType, pressed: Boolean): NamedColor {
    // Only DEFAULT reacts to presses, animating between the link and pressed-link tokens;
    // DESTRUCTIVE keeps one color whether pressed or not.
    return when (type) {
        TextButtonType.DEFAULT -> animateNamedColorAsState(
            if (pressed) WWTheme.systemTokens.textLinkPressed else WWTheme.systemTokens.textLink,
        ).value
        TextButtonType.DESTRUCTIVE -> WWTheme.systemTokens.textDestructive
    }
}
