/*
 * Defines title and body slots for a partnership card using WWText with the large header and body
 * styles. Both end in an ellipsis after two lines instead of using the shared block overflow.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle

internal val partnershipCardTitle: @Composable (text: String) -> Unit =
{ text ->
    WWText(
        text = text,
        textStyle = WWTextStyle.headerLarge,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

internal val partnershipCardBody: @Composable (text: String) -> Unit =
{ text ->
    WWText(
        text = text,
        textStyle = WWTextStyle.bodyLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
