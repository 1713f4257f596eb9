/*
 * Builds a list row from a Column holding a padded Row and an optional inset divider. The Row
 * holds the leading content, a weighted text column and the caller's trailing slot. LeadingContent
 * picks how to draw each ActionRowLeadingContent variant; both image variants share a 48dp clip
 * with rounded corners, while the icon and the coin keep their own size.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.typography.WWTextStyle

/**
 * A list row: optional leading content ([contentTypeData]), a title with an optional subtitle, a
 * trailing slot and a divider below. The title is read before the trailing content.
 */
@Composable
fun ActionRow(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    contentTypeData: ActionRowLeadingContent? = null,
    onClick: (() -> Unit)? = null,
    trailingContent: @Composable RowScope.() -> Unit = `lambda-1`,
    showDivider: Boolean = true,
) {
    // The caller's modifier goes on this outer Column, so it covers both the row and the divider.
    Column(modifier = modifier) {
        // clickable comes before padding, so the whole padded area takes taps and shows the
        // ripple. With a null onClick no clickable is added, and the row neither takes taps nor is
        // announced as clickable.
        Row(
            modifier = Modifier
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(
                    horizontal = ActionRowDefaults.horizontalContentPadding,
                    vertical = ActionRowDefaults.verticalContentPadding,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The end padding travels inside the modifier given to LeadingContent, so every
            // variant keeps the same gap before the title.
            if (contentTypeData != null) {
                LeadingContent(
                    contentTypeData,
                    Modifier.padding(end = ActionRowDefaults.horizontalContentPadding),
                )
            }
            // weight(1f) gives the text all the width left over. Long titles therefore wrap
            // instead of pushing the trailing slot off the row.
            Column(
                modifier = Modifier.weight(1f).semantics(properties = TraversalIndexZero),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WWText(title, color = WWTheme.systemTokens.textDark, style = WWTextStyle.bodyLarge)
                // Only null hides the subtitle; an empty string still adds an empty text line.
                if (subtitle != null) {
                    WWText(subtitle, color = WWTheme.systemTokens.textGrey, style = WWTextStyle.caption)
                }
            }
            // The start padding keeps the caller's trailing content clear of the text column.
            Row(
                modifier = Modifier
                    .padding(start = ActionRowDefaults.trailingContentHorizontalPadding)
                    .semantics(properties = TraversalIndexOne),
                verticalAlignment = Alignment.CenterVertically,
                content = trailingContent,
            )
        }
        // The divider sits outside the clickable Row, so it is not part of the tap area. Its
        // horizontal inset matches the content padding.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = ActionRowDefaults.horizontalContentPadding),
                color = WWTheme.systemTokens.fillDivider.colorRef,
            )
        }
    }
}

@Composable
private fun LeadingContent(content: ActionRowLeadingContent, modifier: Modifier) {
    // Padding from the caller comes first, then the size and the clip, so the image itself is 48dp
    // with the gap outside it. Only the two image variants use this modifier.
    val imageModifier = modifier.size(LEADING_IMAGE_SIZE).clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
    when (content) {
        is ActionRowLeadingContent.Icon ->
            Icon(content.icon, content.contentDescription, modifier, tint = WWTheme.systemTokens.iconGreyInverse)
        is ActionRowLeadingContent.PointsIcon ->
            PointCoin(content.pointType, content.pointSize, modifier, points = content.points)
        is ActionRowLeadingContent.Image.Local ->
            Image(
                painter = painterResource(content.imageRes),
                contentDescription = content.contentDescription,
                modifier = imageModifier,
                contentScale = content.contentScale,
            )
        is ActionRowLeadingContent.Image.Remote ->
            AsyncImage(
                model = content.darkUrl?.takeIf { isSystemInDarkTheme() } ?: content.url,
                contentDescription = content.contentDescription,
                modifier = imageModifier,
            )
    }
}

/**
 * The side of each leading image, local or remote.
 */
private val LEADING_IMAGE_SIZE = 48.dp
