/*
 * Draws a checkbox as a clickable row: the outer Row holds the click handling and the merged
 * accessibility node, and the inner box only draws. Checkbox turns the Boolean into a
 * ToggleableState and hands it to CheckboxImpl, which reads the box, border and checkmark colours
 * for that state. The row toggles only when a callback is given, and it always reports the
 * negation of the current checked value. The checkmark animates in when checked becomes true and
 * fades out when it becomes false.
 */
package com.belvarex.designsystem.selections.checkbox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Checkbox row with an optional label.
 */
@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    label: String? = null,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // With a null callback the row gets no click handling, so the checkbox only displays its
    // state.
    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier.toggleable(
                value = checked,
                onValueChange = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } },
                enabled = enabled,
                role = Role.Checkbox,
                interactionSource = interactionSource,
                indication = null
            )
        } else {
            // An empty Modifier leaves the chain unchanged when it is passed to then().
            Modifier
        }

    // Merging descendants makes the box and the label one accessibility node, announced with the
    // row's toggle role.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .semantics(mergeDescendants = true) {
                // A null description falls back to an empty string rather than leaving the
                // property unset.
                this.contentDescription = contentDescription ?: ""
            }
            .then(toggleableModifier)
            .testTag("CheckboxRow")
    ) {
        val colors = CheckboxDefaults.colors()
        // A null callback here stops the inner box from adding a second toggleable target inside
        // the row.
        CheckboxImpl(
            checked = checked,
            enabled = enabled,
            state = ToggleableState(checked),
            modifier = modifier,
            color = colors,
            onCheckedChange = null
        )

        label?.let {
            WWText(
                text = it,
                textStyle = WWTextStyle.labelLarge,
                modifier = Modifier.padding(
                    start = Spacing8.dimen
                ),
                color = colors.labelColor(enabled),
            )
        }
    }
}

@Composable
fun CheckboxImpl(
    state: ToggleableState,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier,
    color: CheckboxColors
) {
    val density = LocalDensity.current

    // This toggle applies only when CheckboxImpl is used on its own with a callback; it keeps the
    // default indication.
    val boxModifier = if (onCheckedChange != null) {
        modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = onCheckedChange
        )
    } else {
        Modifier
    }

    val checkedIcon = WWIcon.Tintable.check

    // Draws a 24dp square with 4dp rounded corners, filled and bordered 1.5dp in colours chosen by
    // enabled and state.
    Box(
        modifier = Modifier
            .then(boxModifier)
            .size(24.dp)
            .background(
                color.boxColor(enabled, state).value.colorRef,
                RoundedCornerShape(4.dp)
            )
            .border(
                1.5.dp, color.borderColor(enabled, state).value.colorRef,
                RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        val animSpec = tween<IntOffset>(200)
        val enter = remember(density) {
            {
                // Ignores the full width and starts the icon -12dp to the left; at density 2 that
                // is -24px.
                _: Int -> with(density) { (-12).dp.roundToPx() }
            }
        }
        // The slide and the left-anchored expand both run for 200ms, so the check grows from the
        // left as it moves in.
        val enterTransition = slideInHorizontally(animSpec, enter) + expandHorizontally(
            tween(200),
            Alignment.Start
        )

        // Exit uses only a default fade, with no slide or shrink.
        AnimatedVisibility(checked, enter = enterTransition, exit = fadeOut()) {
            Icon(
                icon = checkedIcon,
                contentDescription = null,
                modifier = Modifier.padding(Spacing4.dimen),
                tint = color.checkmarkColor(state).value
            )
        }
    }
}

/**
 * Converts a boolean to a [ToggleableState].
 */
fun ToggleableState(value: Boolean): ToggleableState {
    // Maps true to On and false to Off.
    return if (value) ToggleableState.On else ToggleableState.Off
}
