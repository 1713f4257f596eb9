package com.belvarex.designsystem.emptystates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * A filled, rounded content well for empty states with an optional header, description and CTA button.
 *
 *
 * @param modifier - Modifier for the empty content well
 * @param headerText - To pass in header text of the empty state
 * @param descriptionText - For having an optional description as well
 * @param ctaButtonText - CTA button text which showcase some interactions
 * @param ctaButtonOnClick - CTA button click for having interactions on CTA button
 */
@Composable
fun EmptyStateContentWell(
    modifier: Modifier = Modifier,
    headerText: String? = null,
    descriptionText: String? = null,
    ctaButtonText: String? = null,
    ctaButtonOnClick: (() -> Unit)? = null,
) {
    // Spacing is recomputed whenever the texts it depends on change
    val bottomSpace = remember(ctaButtonText) {
        // Keyed to ctaButtonText, so the bottom padding follows it between null and non-null.
        // With a button, 8 is used because the button's own touch
        // area supplies the rest of the gap.
        if (ctaButtonText == null) Spacing24.dimen else Spacing8.dimen
    }
    val topSpace = remember(headerText, descriptionText, ctaButtonText) {
        // Only a lone button (no header, no description) gets 8 at the top, so the button sits
        // evenly between 8 above and 8 below. Any text above it keeps 24.
        if (headerText == null && descriptionText == null && ctaButtonText != null) Spacing8.dimen else Spacing24.dimen
    }

    // The background is drawn before the padding, so the filled rounded shape covers the padded
    // area too.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = WWTheme.systemTokens.fillDisabled.colorRef,
                shape = WWTheme.shapes.medium.shape
            )
            .wrapContentHeight(align = Alignment.CenterVertically)
            .padding(
                start = Spacing32.dimen,
                top = topSpace,
                end = Spacing32.dimen,
                bottom = bottomSpace
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Merging descendants makes the header, description and button read as one accessibility
        // node.
        Column(
            modifier = Modifier
                .wrapContentHeight(align = Alignment.Top)
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each part is composed only when its text is non-null. An empty string still takes up
            // space, including its 4 vertical padding.
            headerText?.let {
                WWText(
                    text = it,
                    modifier = Modifier.padding(vertical = Spacing4.dimen),
                    style = WWTextStyle.headerSmall,
                    maxLines = 2
                )
            }

            // Limited to 3 lines, where the header is limited to 2.
            descriptionText?.let {
                WWText(
                    text = it,
                    modifier = Modifier.padding(vertical = Spacing4.dimen),
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.bodyLarge,
                    maxLines = 3,
                    textAlign = TextAlign.Center
                )
            }
            // The button shows whenever ctaButtonText is set. If ctaButtonOnClick is null, a tap
            // does nothing.
            ctaButtonText?.let {
                TextButton(
                    onClick = { ctaButtonOnClick?.invoke() },
                    text = it,
                    size = ButtonSize.SMALL
                )
            }
        }
    }
}
