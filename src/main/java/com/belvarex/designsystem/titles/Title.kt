package com.belvarex.designsystem.titles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Title large title text component. Supports body text as well as an optional trailing icon and trailing points.
 *
 * @param titleText title text.
 * @param modifier composable modifier.
 * @param titleTextAlign title text alignment to be supported via TitleTextAlign.
 * @param maxLines number of max lines for title text.
 * @param iconContentDescription content description for the trailing icon.
 * @param titleContentDescription content description for title text, style heading.
 * @param bodyContentDescription content description for body text.
 */
@Composable
fun TitleLarge(
    titleText: String,
    modifier: Modifier = Modifier,
    titleTextAlign: TitleTextAlign = TitleTextAlign.LEFT,
    maxLines: Int = 3,
    bodyText: String? = null,
    icon: WWIcon.Tintable? = null,
    iconContentDescription: String? = null,
    titleContentDescription: String? = null,
    bodyContentDescription: String? = null,
    points: Points? = null,
) {
    // A plain String body is wrapped as an AnnotatedString with no styling; a null body stays
    // null, so no body text is drawn.
    TitleAnnotatedLarge(
        titleText = titleText,
        modifier = modifier,
        titleTextAlign = titleTextAlign,
        maxLines = maxLines,
        bodyText = bodyText?.let(::AnnotatedString),
        icon = icon,
        iconContentDescription = iconContentDescription,
        titleContentDescription = titleContentDescription,
        bodyContentDescription = bodyContentDescription,
        points = points
    )
}

/**
 * Title large title text component. Supports annotated string as body text as well as an optional trailing icon and trailing points.
 *
 * @param titleText title text.
 * @param modifier composable modifier.
 * @param titleTextAlign title text alignment to be supported via TitleTextAlign.
 * @param maxLines number of max lines for title text.
 * @param iconContentDescription content description for the trailing icon.
 * @param titleContentDescription content description for title text, style heading.
 * @param bodyContentDescription content description for body text.
 */
@Composable
fun TitleAnnotatedLarge(
    titleText: String,
    modifier: Modifier = Modifier,
    titleTextAlign: TitleTextAlign = TitleTextAlign.LEFT,
    maxLines: Int = 3,
    bodyText: AnnotatedString? = null,
    icon: WWIcon.Tintable? = null,
    iconContentDescription: String? = null,
    titleContentDescription: String? = null,
    bodyContentDescription: String? = null,
    points: Points? = null,
) {
    // The body sits in the Column below the title Row, so it spans the full width and is not
    // narrowed by the icon or points.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centers the icon and coin against the title, whether it spans one line or several.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                text = titleText,
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        // Marks the title as a heading so accessibility services can jump between
                        // headings.
                        heading()
                        // A description is assigned here only when one is passed; otherwise the
                        // title text is read.
                        titleContentDescription?.let { contentDescription = it }
                    },
                color = WWTheme.systemTokens.textBlueCornInverse,
                textAlign = titleTextAlign.textAlign,
                textStyle = WWTextStyle.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )

            // The icon uses its default tint here, unlike the small variant, which tints it grey.
            if (icon != null) {
                Icon(
                    icon = icon,
                    contentDescription = iconContentDescription,
                    modifier = Modifier.padding(start = Spacing8.dimen),
                )
            }

            // Points follow the icon, so when both are given the coin sits at the far end of the
            // row.
            if(points != null){
                // Points are always shown as a medium FOOD coin; callers cannot change the type or
                // size.
                PointCoin(
                    pointType = PointType.FOOD,
                    pointSize = PointSize.MED,
                    modifier = Modifier.padding(start = Spacing8.dimen),
                    points = points,
                )
            }
        }

        // The body reuses the title alignment, so the title and body text always line up the same
        // way.
        bodyText?.let {
            WWText(
                text = it,
                modifier = Modifier
                    .padding(top = Spacing8.dimen)
                    .fillMaxWidth()
                    .semantics { bodyContentDescription?.let { contentDescription = it } },
                textStyle = WWTextStyle.bodyLarge,
                color = WWTheme.systemTokens.textDarkInverse,
                textAlign = titleTextAlign.textAlign
            )
        }
    }
}

/**
 * Title small title text component. Supports annotated string as body text as well as an optional trailing icon.
 *
 * @param titleText title text.
 * @param modifier composable modifier.
 * @param titleTextAlign title text alignment to be supported via TitleTextAlign.
 * @param maxLines number of max lines for title text.
 * @param iconContentDescription content description for the trailing icon.
 * @param titleContentDescription content description for title text, style heading.
 * @param bodyContentDescription content description for body text.
 */
@Composable
fun TitleAnnotatedSmall(
    titleText: String,
    modifier: Modifier = Modifier,
    titleTextAlign: TitleTextAlign = TitleTextAlign.LEFT,
    maxLines: Int = 3,
    bodyText: AnnotatedString? = null,
    icon: WWIcon.Tintable? = null,
    iconContentDescription: String? = null,
    titleContentDescription: String? = null,
    bodyContentDescription: String? = null,
) {
    // The body sits in the Column below the title Row, so it spans the full width and is not
    // narrowed by the icon.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                text = titleText,
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        heading()
                        titleContentDescription?.let { contentDescription = it }
                    },
                color = WWTheme.systemTokens.textDarkInverse,
                textAlign = titleTextAlign.textAlign,
                textStyle = WWTextStyle.headerLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )

            // The icon is tinted grey so it matches the darker header style of the small title.
            icon?.let {
                Icon(
                    icon = icon,
                    contentDescription = iconContentDescription,
                    modifier = Modifier.padding(start = Spacing8.dimen),
                    tint = WWTheme.systemTokens.iconGreyInverse
                )
            }
        }

        // The body reuses the title alignment, so the title and body text always line up the same
        // way.
        bodyText?.let {
            WWText(
                text = it,
                modifier = Modifier
                    .padding(top = Spacing8.dimen)
                    .fillMaxWidth()
                    .semantics { bodyContentDescription?.let { contentDescription = it } },
                textStyle = WWTextStyle.bodyLarge,
                color = WWTheme.systemTokens.textDarkInverse,
                textAlign = titleTextAlign.textAlign
            )
        }
    }
}

/**
 * Title small title text component. Supports body text as well as an optional trailing icon.
 *
 * @param titleText title text.
 * @param modifier composable modifier.
 * @param titleTextAlign title text alignment to be supported via TitleTextAlign.
 * @param maxLines number of max lines for title text.
 * @param iconContentDescription content description for the trailing icon.
 * @param titleContentDescription content description for title text, style heading.
 * @param bodyContentDescription content description for body text.
 */
@Composable
fun TitleSmall(
    titleText: String,
    modifier: Modifier = Modifier,
    titleTextAlign: TitleTextAlign = TitleTextAlign.LEFT,
    maxLines: Int = 3,
    bodyText: String? = null,
    icon: WWIcon.Tintable? = null,
    iconContentDescription: String? = null,
    titleContentDescription: String? = null,
    bodyContentDescription: String? = null,
) {
    // A plain String body is wrapped as an AnnotatedString with no styling; a null body stays
    // null, so no body text is drawn. This variant has no points.
    TitleAnnotatedSmall(
        titleText = titleText,
        modifier = modifier,
        titleTextAlign = titleTextAlign,
        maxLines = maxLines,
        bodyText = bodyText?.let(::AnnotatedString),
        icon = icon,
        iconContentDescription = iconContentDescription,
        titleContentDescription = titleContentDescription,
        bodyContentDescription = bodyContentDescription
    )
}
