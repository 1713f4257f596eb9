/*
 * Renders banner link text as a button with no press indication, colouring it from the banner
 * colours in LocalBannerColors. A shared interaction source feeds press state into the colour
 * choice, and colour changes are animated instead of switching at once.
 */
package com.belvarex.designsystem.alerts.banners

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun LinkText(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onTextClicked: () -> Unit
) {
    // Remembered so one source survives recomposition and is the same instance given to the
    // clickable, which is what lets its press state be collected here.
    val interactionSource = remember { MutableInteractionSource() }
    // Delegated state, so a press or release triggers recomposition and a new colour target.
    val isPressed by interactionSource.collectIsPressedAsState()
    val bannerColors = LocalBannerColors.current

    // Conditions are checked in order: enabled picks linkText, otherwise a press picks
    // linkTextPressed, otherwise linkTextDisabled; the result animates toward that target.
    val color = animateNamedColorAsState(
        targetValue = when {
            enabled -> bannerColors.linkText
            isPressed -> bannerColors.linkTextPressed
            else -> bannerColors.linkTextDisabled
        }
    )

    WWText(
        text = text,
        modifier = modifier.noIndicationClickable(
            interactionSource = interactionSource,
            enabled = enabled,
            role = Role.Button,
            onClick = onTextClicked,
        ),
        color = color.value,
        style = WWTextStyle.labelLarge,
    )
}
