/*
 * Renders the trailing slot of a text field according to its type: a password visibility toggle, a
 * suffix text, or nothing. It keeps no state of its own; the caller owns passwordState and changes
 * it through onPasswordIconClick.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.R
import com.belvarex.designsystem.typography.WWText

@Composable
internal fun TrailingIcon(
    type: TextFieldType,
    passwordState: PasswordState?,
    onPasswordIconClick: (PasswordState) -> Unit,
    enabled: Boolean
) {
    when (type) {
        is TextFieldType.Password -> {
            // Both eye icons share one tint, read from LocalTextFieldColors for the current
            // enabled flag.
            val iconColor = LocalTextFieldColors.current.icon(enabled)
            // Any value other than Hidden, including null, takes the eye branch, whose click
            // requests Hidden; a hidden field's icon requests Visible.
            if (passwordState == PasswordState.Hidden) {
                // Passing enabled to clickable means a disabled field ignores taps and never
                // reports a new state.
                Icon(
                    icon = WWIcon.Tintable.eyeHide,
                    contentDescription = stringResource(id = R.string.accessibility_show_password),
                    modifier = Modifier
                        .size(TextFieldDefaults.iconSize.dimen)
                        .clickable(enabled = enabled) { onPasswordIconClick(PasswordState.Visible) },
                    tint = iconColor
                )
            } else {
                Icon(
                    icon = WWIcon.Tintable.eye,
                    contentDescription = stringResource(id = R.string.accessibility_hide_password),
                    modifier = Modifier
                        .size(TextFieldDefaults.iconSize.dimen)
                        .clickable(enabled = enabled) { onPasswordIconClick(PasswordState.Hidden) },
                    tint = iconColor
                )
            }
        }

        is TextFieldType.Suffix -> {
            WWText(
                text = type.value,
                color = LocalTextFieldColors.current.suffix
            )
        }

        else -> {}
    }
}
