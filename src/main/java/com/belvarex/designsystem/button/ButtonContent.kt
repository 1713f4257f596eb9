/*
 * Renders the inside of a design-system button as a horizontal row whose children depend on the
 * button state. The short overload fills in a white angular spinner gradient and the NORMAL state,
 * then hands off to the full overload. The full overload picks a size-dependent text height or
 * border width and calls either the icon-and-text layout or the spinner. The spinner's rotation
 * comes from an infinite transition that exists only while the loading branch is in composition.
 */
package com.belvarex.designsystem.button

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.colors.namedcolor.NamedColor

@Composable
internal fun ButtonContent(
    text: String,
    buttonSize: ButtonSize,
    iconSize: Dp,
    icon: ButtonIcon?,
) {
    // WWGradients.whiteAngular is passed only because the full overload requires a gradient; in
    // NORMAL state it is never read.
    ButtonContent(
        text = text,
        buttonSize = buttonSize,
        iconSize = iconSize,
        loadingSpinnerGradient = WWGradients.whiteAngular,
        icon = icon,
        buttonState = ButtonState.NORMAL
    )
}

@Composable
internal fun ButtonContent(
    text: String,
    buttonSize: ButtonSize,
    iconSize: Dp,
    loadingSpinnerGradient: WWGradients.Gradient,
    icon: ButtonIcon?,
    buttonState: ButtonState,
) {
    // animateContentSize animates the size change when the state swaps the text for the spinner.
    // The 1.dp minimum height keeps the row from measuring at zero when a branch emits nothing.
    val modifier = Modifier
        .animateContentSize()
        .defaultMinSize(minHeight = 1.dp)

    // Children sit 6.dp apart and are centred as a group, so a prefix icon, the text and a
    // disclosure icon stay together in the middle of a wider button.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = 6.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only NORMAL and LOADING emit content; any other state leaves the row empty apart from
        // its 1.dp minimum height.
        when (buttonState) {
            ButtonState.NORMAL -> {
                val textHeight = when (buttonSize) {
                    ButtonSize.LARGE -> 24.dp
                    ButtonSize.SMALL -> 18.dp
                }

                NormalButtonContent(
                    text = text,
                    iconSize = iconSize,
                    textHeight = textHeight,
                    icon = icon
                )
            }

            ButtonState.LOADING -> {
                // LARGE gets the thicker ring. This width is also subtracted from iconSize in
                // LoadingButtonContent.
                val borderSize = when (buttonSize) {
                    ButtonSize.LARGE -> 3.dp
                    ButtonSize.SMALL -> 2.dp
                }

                LoadingButtonContent(
                    iconSize = iconSize,
                    borderSize = borderSize,
                    loadingSpinnerGradient = loadingSpinnerGradient
                )
            }

            else -> {

            }
        }
    }
}

@Composable
private fun LoadingButtonContent(
    iconSize: Dp,
    borderSize: Dp,
    loadingSpinnerGradient: WWGradients.Gradient,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "buttonLoadingTransition")
    // The angle runs from 0 to 360 over 1000 ms and then restarts, giving one full turn per
    // second. The pace within each turn comes from LoadingSpinnerAnimation.easing.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LoadingSpinnerAnimation.easing
            )
        ),
        label = "buttonLoadingAnimation"
    )
    // The size is iconSize minus borderSize: for example 24.dp - 3.dp = 21.dp for a LARGE button
    // given a 24.dp icon size. rotate comes before border, so the gradient ring itself spins.
    val modifier = Modifier
        .size(iconSize - borderSize)
        .rotate(angle)
        .border(
            width = borderSize,
            brush = WWGradients.brushFromGradient(loadingSpinnerGradient),
            shape = CircleShape
        )
        .testTag("loadingIndicator")

    // The indicator draws nothing of its own, since it has a transparent colour and zero stroke.
    // The visible spinner is the rotating gradient border on its modifier.
    CircularProgressIndicator(
        progress = 1f,
        modifier = modifier,
        color = NamedColor.Transparent.colorRef,
        strokeWidth = 0.dp,
    )
}

@Composable
private fun NormalButtonContent(
    text: String,
    iconSize: Dp,
    textHeight: Dp,
    icon: ButtonIcon?,
) {
    // icon may be null; the safe call then makes both checks false, so only the text shows. A
    // PREFIX icon goes before the text.
    if (icon?.type == IconType.PREFIX) {
        Icon(
            icon = icon.icon,
            contentDescription = icon.contentDescription,
            modifier = Modifier
                .size(iconSize)
                .testTag("prefixIcon"),
        )
    }
    // Fixes the text box to textHeight and centres the glyphs vertically inside it. Long labels
    // are cut to one line with an ellipsis.
    WWText(
        text = text,
        modifier = Modifier
            .height(textHeight)
            .wrapContentHeight(align = Alignment.CenterVertically),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
    // A DISCLOSURE icon goes after the text. At most one icon shows, because a ButtonIcon carries
    // a single type.
    if (icon?.type == IconType.DISCLOSURE) {
        Icon(
            icon = icon.icon,
            contentDescription = icon.contentDescription,
            modifier = Modifier
                .size(iconSize)
                .testTag("disclosureIcon"),
        )
    }
}
