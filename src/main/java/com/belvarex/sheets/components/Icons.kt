/*
 * Provides close buttons built on the design system IconButton, with a close icon and a localized
 * accessibility description; the elevated variant differs only in its button type.
 */
package com.belvarex.sheets.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.sheets.R

@Composable
fun CloseIcon(
    modifier: Modifier = Modifier,
    type: IconButtonType = IconButtonType.SECONDARY_OUTLINED,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        icon = WWIcon.Tintable.close,
        type = type,
        modifier = modifier,
        contentDescription = stringResource(R.string.accessibility_close),
    )
}

/**
 * Same as CloseIcon but fixes the type to SECONDARY_ELEVATED, so callers cannot choose another
 * style.
 */
@Composable
fun ElevatedCloseIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = CloseIcon(modifier = modifier, type = IconButtonType.SECONDARY_ELEVATED, onClick = onClick)
