/*
 * Renders a Compose section heading: SectionTitle wraps its plain strings in AnnotatedString and
 * delegates to SectionTitleAnnotated. That function builds a full-width column with a title row
 * and an optional body below it. The title row puts the heading, styled by SectionTitleSize,
 * beside a trailing group holding an optional metadata caption and an optional link button.
 */
package com.belvarex.designsystem.titles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Plain-string entry point: a null bodyText stays null instead of becoming an empty
 * AnnotatedString, so the body slot is still skipped.
 */
@Composable
fun SectionTitle(
    titleText: String,
    size: SectionTitleSize,
    modifier: Modifier = Modifier,
    bodyText: String? = null,
    linkText: String? = null,
    linkTextOnClick: () -> Unit = {},
    metaDataText: String? = null,
) {
    SectionTitleAnnotated(
        titleText = AnnotatedString(titleText),
        size = size,
        modifier = modifier,
        bodyText = bodyText?.let { AnnotatedString(it) },
        linkText = linkText,
        linkTextOnClick = linkTextOnClick,
        metaDataText = metaDataText
    )
}

@Composable
fun SectionTitleAnnotated(
    titleText: AnnotatedString,
    size: SectionTitleSize,
    modifier: Modifier = Modifier,
    bodyText: AnnotatedString? = null,
    linkText: String? = null,
    linkTextOnClick: () -> Unit = {},
    metaDataText: String? = null
) {
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With weight 1f the title takes whatever width the trailing group leaves, so a long
            // title wraps to two lines and then ellipsizes instead of pushing the link out of the
            // row.
            WWText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = Spacing8.dimen)
                    .weight(1f),
                text = titleText,
                color = WWTheme.systemTokens.textDarkInverse,
                style = when (size) {
                    SectionTitleSize.LARGE -> WWTextStyle.headerLarge
                    SectionTitleSize.SMALL -> WWTextStyle.headerSmall
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Metadata is drawn before the link; when both are null this row is still laid out and
            // keeps its start padding.
            Row(
                modifier = Modifier
                    .padding(start = Spacing8.dimen)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                metaDataText?.let {
                    WWText(
                        text = it,
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.caption
                    )
                }
                // The button gets linkTextOnClick, whose default is a no-op, so a link shown
                // without a callback has no action.
                linkText?.let {
                    com.belvarex.designsystem.button.TextButton(
                        onClick = linkTextOnClick,
                        text = it,
                        size = com.belvarex.designsystem.button.ButtonSize.LARGE,
                    )
                }
            }
        }
        // The body sits below the whole title row, not just the title, so it spans the full width.
        bodyText?.let {
            WWText(
                modifier = Modifier.padding(top = Spacing8.dimen), text = it,
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodyLarge,
            )
        }
    }
}

/**
 * Takes no SectionTitleSize, body, metadata or link; it is a single line, ellipsized if too long.
 */
@Composable
fun SectionTitleCondensed(titleText: String) {
    WWText(
        text = titleText,
        modifier = Modifier,
        color = WWTheme.systemTokens.textGreyInverse,
        style = WWTextStyle.overline,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
