/*
 * Wraps the Material button so it is never shorter than the platform's minimum touch target
 * height, passing every other argument through unchanged. A null elevation is passed straight
 * through, which Material treats as no shadow.
 */
package com.belvarex.designsystem.button.legacy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalViewConfiguration

/**
 * Material button that is at least as tall as the minimum touch target size.
 */
@Suppress("unused")
@Deprecated("Use new designsystem button components")
@Composable
fun WWButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    elevation: ButtonElevation? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) {
    // The caller's modifier comes first, so a fixed height the caller sets still limits the
    // result. Otherwise the minimum lifts short buttons: with a 48dp touch target, a button whose
    // content measures 36dp is laid out 48dp tall.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = LocalViewConfiguration.current.minimumTouchTargetSize.height),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
