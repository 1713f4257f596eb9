/*
 * Renders a centered empty-state block that stacks an optional illustration, header, description
 * and action button, each drawn only when its argument is non-null. An outer Box fills the width,
 * wraps its height and insets the content by Spacing24. An inner Column centers the children
 * horizontally and merges their semantics.
 */
package com.belvarex.designsystem.emptystates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun EmptyStateFullPage(
    headerText: String?,
    descriptionText: String?,
    modifier: Modifier = Modifier,
    illustration: Illustrations? = null,
    contentDescription: String? = null,
    ctaButtonText: String? = null,
    ctaButtonOnClick: (() -> Unit)? = null,
) {
    // Padding comes after the sizing modifiers, so it insets the content inside the measured width
    // rather than widening it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(Spacing24.dimen),
        contentAlignment = Alignment.TopStart,
    ) {
        // Merging descendants makes accessibility services read the illustration description,
        // header and description as one node.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The bottom padding sits inside the 96dp size, so the illustration itself gets 96dp
            // of width and 72dp of height.
            illustration?.let {
                Illustration(
                    it, contentDescription,
                    Modifier
                        .size(96.dp)
                        .padding(bottom = Spacing24.dimen)
                )
            }

            // The header's 4dp bottom padding plus the description's 4dp top padding gives an 8dp
            // gap when both are shown.
            headerText?.let {
                WWText(
                    text = it,
                    modifier = Modifier.padding(bottom = Spacing4.dimen),
                    style = WWTextStyle.headerSmall,
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                )
            }

            descriptionText?.let {
                WWText(
                    text = it,
                    modifier = Modifier.padding(top = Spacing4.dimen),
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.bodyLarge,
                    maxLines = 3,
                    textAlign = TextAlign.Center,
                )
            }

            ctaButtonText?.let {
                // The 4dp spacer separates the button from the description. Without a description,
                // the button follows the header's own bottom padding.
                if (descriptionText != null) {
                    Spacer(modifier = Modifier.height(Spacing4.dimen))
                }
                // The button is shown whenever the text is set; if ctaButtonOnClick is null,
                // tapping it does nothing.
                TextButton(onClick = { ctaButtonOnClick?.invoke() }, text = it, size = ButtonSize.SMALL)
            }
        }
    }
}
