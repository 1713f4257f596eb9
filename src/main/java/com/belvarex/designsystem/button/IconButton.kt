/*
 * Draws a fixed-size round button that holds one tinted icon, styled by `IconButtonType` and the
 * enabled flag. One remembered interaction source feeds the clickable and the pressed state. That
 * state drives an animated background colour. The outer `Surface` sets the round shape, base fill,
 * optional border and elevation. The inner `Box` paints the animated fill over it, takes the
 * clicks and centres the icon at `iconSize`.
 */
package com.belvarex.designsystem.button

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.WWSpacing

/**
 * Outer size applied to every button after the caller's modifier, so the icon always sits inside
 * this square.
 */
private val BUTTON_DEFAULT_SIZE = Spacing32
/**
 * Default for `iconSize`. It is smaller than the button, so the centred icon leaves an even margin
 * on every side.
 */
private val ICON_DEFAULT_SIZE = Spacing20

/**
 * Button with an icon in it in different styles
 *
 * @param onClick handler of clicks
 * @param icon to be rendered inside button
 * @param type one of the [IconButtonType] values, used to determine the button's style
 * @param iconSize size of the icon inside the button
 * @param contentDescription a string used by accessibility services (e.g. screen readers) to describe
 * (localized) what this item represents. This should always be provided unless this icon is used for
 * decorative purposes, and does not represent a meaningful action that a user can take. This text
 * should be localized, such as by using [androidx.compose.ui.res.stringResource] or similar
 * @param enabled is `true` for enabled button
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    icon: WWIcon.Tintable,
    type: IconButtonType,
    modifier: Modifier = Modifier,
    iconSize: WWSpacing = ICON_DEFAULT_SIZE,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // The same source is passed to the clickable and read for the pressed state, so touches on the
    // `Box` reach the colour logic. Remembering it keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a press is in progress, and each change re-runs `backgroundColor` with a
    // new target. A disabled clickable emits no presses, so this stays false.
    val pressed by interactionSource.collectIsPressedAsState()

    // Only an enabled outlined button gets a border, so a disabled outlined button loses its
    // outline.
    val border = if (type == IconButtonType.SECONDARY_OUTLINED && enabled) {
        BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef)
    } else {
        null
    }

    // Both colours are resolved here because the helpers are composables that read theme tokens.
    val backgroundColor = backgroundColor(type, pressed, enabled)
    val defaultIconColor = iconColor(type, enabled)

    // `Surface` supplies the base `inputFill`. The `Box` below paints the state colour over it in
    // the same full-radius shape, so corners match.
    Surface(
        modifier = modifier.size(BUTTON_DEFAULT_SIZE.dimen),
        shape = WWShape.RoundedCornerShape(Radius.Full),
        color = WWTheme.systemTokens.inputFill,
        border = border,
        elevation = when (type) {
            // Only an enabled elevated button is raised. When disabled it sits flat like every
            // other type.
            IconButtonType.SECONDARY_ELEVATED -> if (enabled) Elevation.Raised else Elevation.Default
            else -> Elevation.Default
        }
    ) {

        // `indication = null` removes the default ripple, so the background colour change is the
        // only press feedback.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = backgroundColor.colorRef,
                    shape = WWShape.RoundedCornerShape(Radius.Full).shape
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                )
                .testTag("button")
        ) {
            // The tint changes at once between enabled and disabled, while the background fades.
            Icon(
                icon = icon,
                contentDescription = contentDescription,
                tint = defaultIconColor,
                modifier = Modifier
                    .size(iconSize.dimen)
                    .align(Alignment.Center)
                    .testTag("icon")
            )
        }
    }
}

/**
 * Every type uses `iconDisabled` when disabled. The two secondary types share one enabled colour.
 */
@Composable
private fun iconColor(
    type: IconButtonType,
    enabled: Boolean
): NamedColor = when (type) {
    IconButtonType.PRIMARY -> {
        if (enabled) {
            WWTheme.systemTokens.iconLight
        } else {
            WWTheme.systemTokens.iconDisabled
        }
    }
    IconButtonType.SECONDARY_ELEVATED, IconButtonType.SECONDARY_OUTLINED -> {
        if (enabled) {
            WWTheme.systemTokens.iconBlueCornInverse
        } else {
            WWTheme.systemTokens.iconDisabled
        }
    }
    IconButtonType.TERTIARY -> {
        if (enabled) {
            WWTheme.systemTokens.iconBlueCorn
        } else {
            WWTheme.systemTokens.iconDisabled
        }
    }
}

/**
 * Each branch checks `pressed` before `enabled`, then falls back to the disabled fill. The target
 * is animated, so for example PRIMARY fades from `fillBrandLight` to `fillBrandLightActive` when
 * pressed and back on release.
 */
@Composable
private fun backgroundColor(
    type: IconButtonType,
    pressed: Boolean,
    enabled: Boolean
): NamedColor = when (type) {
    IconButtonType.PRIMARY -> {
        animateNamedColorAsState(
            when {
                pressed -> WWTheme.systemTokens.fillBrandLightActive
                enabled -> WWTheme.systemTokens.fillBrandLight
                else -> WWTheme.systemTokens.fillDisabledSecondary
            }
        ).value
    }
    IconButtonType.SECONDARY_ELEVATED, IconButtonType.SECONDARY_OUTLINED -> {
        animateNamedColorAsState(
            when {
                pressed -> WWTheme.systemTokens.fillSecondaryActive
                enabled -> WWTheme.systemTokens.inputFill
                else -> WWTheme.systemTokens.fillDisabledSecondary
            }
        ).value
    }
    IconButtonType.TERTIARY -> {
        animateNamedColorAsState(
            when {
                pressed -> WWTheme.systemTokens.fillDayInRange
                enabled -> WWTheme.systemTokens.fillBrandExtraLight
                else -> WWTheme.systemTokens.fillDisabledSecondary
            }
        ).value
    }
}
