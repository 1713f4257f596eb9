/*
 * Draws a small label chip: a horizontal row with an overlay fill and a tiny rounded shape,
 * holding an optional tintable icon followed by text in overline style. The caller's modifier
 * comes before the background and padding, so anything it sets, such as size or outer padding,
 * applies outside the fill.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun CardTag(
    modifier: Modifier = Modifier,
    text: String,
    icon: WWIcon.Tintable? = null,
) {
    // The padding is asymmetric: the start side uses the Spacing4 token, the end side a fixed
    // 6.dp, and the top and bottom 3.dp each. Children are spaced 2.dp apart and centered
    // vertically.
    Row(
        modifier = modifier
            .background(
                color = WWTheme.systemTokens.fillOverlay.colorRef,
                shape = WWTheme.shapes.tiny.shape,
            )
            .padding(
                start = Spacing4.dimen,
                top = 3.dp,
                end = 6.dp,
                bottom = 3.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 2.dp,
            alignment = Alignment.Start,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon, no Icon is emitted. spacedBy only adds gaps between children, so the
        // text then starts right at the start padding.
        icon?.let {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the text.
            Icon(
                icon = it,
                contentDescription = null,
                modifier = Modifier
                    .size(Spacing16.dimen)
                    .background(WWTheme.systemTokens.fillNone.colorRef),
                tint = WWTheme.systemTokens.iconLight,
            )
        }

        WWText(
            text = text,
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.overline,
        )
    }
}
