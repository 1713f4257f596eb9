/*
 * Renders a badge as a row holding an optional remote icon followed by a purple tag with the badge
 * text. The row is built inside the NonNullOrEmptyText lambda, whose text argument feeds the tag.
 * The icon appears only when badge.icon is non-null. Spacing and icon size come from
 * BadgeDefaults.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.mole.blocks.data.BlockBadge

@Composable
fun BadgeUi(badge: BlockBadge, modifier: Modifier = Modifier) {
    NonNullOrEmptyText(badge.text) { text ->
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BadgeDefaults.spacing)
        ) {
            // run makes url refer to the icon's own url field; a null icon leaves just the tag in
            // the row.
            badge.icon?.run {
                Box(
                    modifier = Modifier
                        .size(BadgeDefaults.iconSize)
                        .testTag("badgeIcon"),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The icon gets no content description, since the tag beside it carries the
                    // readable text.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            Tag(text = text, tagColor = TagColor.PURPLE)
        }
    }
}
