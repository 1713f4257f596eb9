/*
 * Draws the clear-text close-circle icon at the text field icon size, reads its tint from
 * LocalTextFieldColors and runs onTextCleared through noIndicationClickable when tapped.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.R
import com.belvarex.theme.noIndicationClickable

/**
 * The enabled flag only reaches the click modifier, so the icon's tint and size stay the same
 * whether or not it is enabled.
 */
@Composable
internal fun ClearIcon(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onTextCleared: () -> Unit,
) {
    // Size is applied before the click modifier, so the tappable area is the sized icon.
    Icon(
        icon = WWIcon.Tintable.closeCircle,
        contentDescription = stringResource(R.string.accessibility_clear_text),
        modifier = modifier
            .size(TextFieldDefaults.iconSize.dimen)
            .noIndicationClickable(enabled = enabled, onClick = { onTextCleared() }),
        tint = LocalTextFieldColors.current.clearIcon
    )
}
