/*
 * Themed clickable button that paints an optional border and a state-dependent background in the
 * given shape, then lays the caller's content out in a padded, centred row. Press state comes from
 * the interaction source and, with the enabled flag, selects the background colour. Content
 * colour, icon colour and text style go to children through composition locals, so text and icons
 * inside pick them up without being passed any parameters.
 */
package com.belvarex.designsystem.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.WWPaddingValues

@Composable
fun Button(
    buttonSize: ButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: WWShape = WWTheme.shapes.full,
    colors: ButtonColors = ButtonDefaults.colors(),
    contentPadding: WWPaddingValues = ButtonDefaults.contentPadding(buttonSize),
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit
) {
    // This is the same source handed to noIndicationClickable below, so the click handling and the
    // press-dependent background both read one interaction source.
    val isPressed by interactionSource.collectIsPressedAsState()
    CompositionLocalProvider(
        WWTheme.localContentColor provides colors.contentColor(enabled),
        WWTheme.localIconColor provides colors.iconColor(enabled),
        WWTheme.localTextStyle provides ButtonDefaults.textStyle(buttonSize),
    ) {
        // The border is added only when non-null; otherwise the empty Modifier adds nothing. The
        // caller's modifier comes first, so its size and padding sit outside the border and
        // background.
        Box(
            modifier = modifier
                .then(border?.let { Modifier.border(it, shape.shape) } ?: Modifier)
                .background(colors.backgroundColor(enabled, isPressed).colorRef, shape.shape)
                .clip(shape.shape)
                .noIndicationClickable(
                    interactionSource = interactionSource,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
        ) {
            // Because the Box passes its minimum constraints down, a minimum size set on the
            // button stretches this row, and Arrangement.Center then centres the content inside
            // that space.
            Row(
                modifier = Modifier.padding(contentPadding.paddingValues),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    }
}
