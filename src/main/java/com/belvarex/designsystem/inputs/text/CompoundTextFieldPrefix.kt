/*
 * Draws the leading part of a compound text field inside a row: an optional number label followed
 * by an optional tintable icon. Each sits in its own box that is at least the prefix size wide.
 * Both take their colours from LocalTextFieldColors for the given enabled state. Either, both or
 * neither may appear, and with both null nothing is drawn.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun RowScope.CompoundTextFieldPrefix(
    number: Int?,
    icon: WWIcon.Tintable?,
    enabled: Boolean,
) {
    val textColor = LocalTextFieldColors.current.content(enabled)
    val iconColor = LocalTextFieldColors.current.icon(enabled)
    // With an icon following, the number is centred in its box; alone, it sits at the start edge.
    if (number != null) {
        // Only a minimum width is set, so the box grows with the number, and the ellipsis applies
        // only when the row gives it less room.
        Box(
            modifier = Modifier.sizeIn(minWidth = UnderlinedTextFieldDefaults.prefixSize.dimen),
            contentAlignment = Alignment.TopStart,
        ) {
            WWText(
                text = "$number",
                modifier = Modifier.align(if (icon != null) Alignment.Center else Alignment.CenterStart),
                color = textColor,
                style = WWTextStyle.labelLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    if (icon != null) {
        // The icon box is at least prefix size in both directions, and a null content description
        // leaves the icon out of accessibility.
        Box(
            modifier = Modifier.sizeIn(
                minWidth = UnderlinedTextFieldDefaults.prefixSize.dimen,
                minHeight = UnderlinedTextFieldDefaults.prefixSize.dimen,
            ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                icon = icon,
                contentDescription = null,
                tint = iconColor,
            )
        }
    }
}
