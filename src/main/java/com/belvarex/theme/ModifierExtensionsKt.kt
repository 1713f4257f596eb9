package com.belvarex.theme

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * A [clickable] modifier that does not use indication and never appears
 * active. Works well with components that need tap functionality
 * but do not show touch state.
 */

@Composable
public fun Modifier.noIndicationClickable(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = clickable(
    interactionSource = interactionSource,
    indication = null,
    enabled = enabled,
    onClickLabel = onClickLabel,
    role = role,
    onClick = onClick
)

/**
 * A [selectable] modifier that does not use indication and never appears
 * active. Works well with components that need tap functionality
 * but do not show touch state.
 */

@Composable
public fun Modifier.noIndicationSelectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = selectable(
    selected = selected,
    interactionSource = interactionSource,
    indication = null,
    enabled = enabled,
    role = role,
    onClick = onClick
)

/**
 * A [border] modifier that displays the default color from the color palette
 * and the specified radius as a rounded corner shape.
 */
@Composable
public fun Modifier.defaultBorder(
    width: Dp = 1.dp,
    color: NamedColor = WWTheme.systemTokens.border,
    shape: WWShape = WWShape.RoundedCornerShape(Radius.Medium),
): Modifier = border(width, color.colorRef, shape.shape)
