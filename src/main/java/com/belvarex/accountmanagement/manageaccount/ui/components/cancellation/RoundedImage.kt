/*
 * Draws a heading row: a filled circle in the theme's text-link colour, then the title in the
 * small header style, 8 units apart and centred vertically.
 */
package com.belvarex.accountmanagement.manageaccount.ui.components.cancellation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8

/**
 * Title row of a membership highlight: a rounded badge followed by the title.
 */
@Composable
internal fun RoundedImage(modifier: Modifier = Modifier, title: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A square box whose corners are rounded by 50 percent forms a circle. The box has no
        // content and no image.
        Box(
            Modifier
                .size(Spacing24.dimen)
                .background(WWTheme.systemTokens.textLink.colorRef, RoundedCornerShape(percent = 50))
        )
        WWText(text = title, style = WWTextStyle.headerSmall)
    }
}
