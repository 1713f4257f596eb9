/*
 * Draws a rounded, bordered banner card from a MenopauseBannerInfo. An optional close button is
 * pinned to the top-right corner. Beside it, a padded row holds an optional image next to a text
 * column: an icon-and-header line, the description, and an optional clickable link. The boolean
 * and nullable fields of the info object decide which parts appear. The only state kept is a
 * remembered interaction source for the link.
 */
package com.belvarex.designsystem.alerts.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.semantics.drawableId

/**
 * Stateless apart from the link's interaction source. Callers own every callback and decide
 * visibility by filling in or leaving out fields of info.
 */
@Composable
fun MenopauseBanner(
    info: MenopauseBannerInfo,
    modifier: Modifier = Modifier
) {
    // Background and border are built from the same Radius.Medium shape, so the fill and the 1dp
    // outline follow identical corners. The border is applied after the background, so it is drawn
    // on top of the fill.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                NamedColor.roseWaterLight.colorRef,
                shape = WWShape.RoundedCornerShape(radius = Radius.Medium).shape
            )
            .border(
                border = BorderStroke(1.dp, NamedColor.roseWater.colorRef),
                shape = WWShape.RoundedCornerShape(radius = Radius.Medium).shape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The close button is composed only when hasCloseButton is true. Its click goes straight
        // to info.onCloseButtonClicked, and this composable does not hide itself.
        if (info.hasCloseButton) {
            CloseIconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = Spacing8.dimen, end = Spacing8.dimen),
                color = WWTheme.systemTokens.textBlueCornInverse,
                onCloseClicked = info.onCloseButtonClicked
            )
        }
        // Marking the row as a traversal group keeps the image and texts together in screen-reader
        // order. mergeDescendants = false leaves each child as its own focusable node.
        Row(
            modifier = Modifier
                .padding(Spacing16.dimen)
                .semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                },
            horizontalArrangement = Arrangement.spacedBy(space = Spacing16.dimen),
            verticalAlignment = Alignment.Top
        ) {
            // When bannerImageRes is null, no image is composed. Because spacedBy only adds space
            // between children, the text column then starts right at the 16dp row padding with no
            // extra gap.
            info.bannerImageRes?.let { imageRes ->
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = info.bannerImageContentDescription,
                    modifier = Modifier
                        .size(size = Spacing80.dimen)
                        .align(Alignment.Top)
                        .clip(shape = WWShape.RoundedCornerShape(radius = Radius.Medium).shape)
                        .semantics(mergeDescendants = false) {
                            // Puts the resource id into the semantics tree, so the drawable
                            // actually shown can be read from the node.
                            drawableId = imageRes
                        },
                    contentScale = info.bannerImageContentScale
                )
            }
            // weight(1f) gives the column whatever width is left after the 80dp image and the 16dp
            // gap, so long text wraps instead of pushing past the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // animateContentSize smooths size changes of this line, for example when
                // headerText goes from null to a value.
                Row(
                    modifier = Modifier
                        .animateContentSize()
                        .defaultMinSize(minHeight = 1.dp)
                        .padding(bottom = Spacing8.dimen),
                    horizontalArrangement = Arrangement.spacedBy(
                        6.dp,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is always shown, even when there is no header text.
                    Icon(
                        icon = WWIcon.Tintable.menopause,
                        contentDescription = "menopause",
                        modifier = Modifier.size(Spacing20.dimen),
                        tint = WWTheme.systemTokens.textBlueCornInverse
                    )
                    // When headerText is null, only the icon stays on this line.
                    info.headerText?.let { headerText ->
                        WWText(
                            text = headerText,
                            modifier = Modifier,
                            color = WWTheme.systemTokens.textBlueCornInverse,
                            style = WWTextStyle.overline
                        )
                    }
                }
                WWText(
                    text = info.descriptionText,
                    color = WWTheme.systemTokens.textBlueCornInverse,
                    style = WWTextStyle.bodyLarge
                )
                // The link text is composed only when link is non-null. remember runs inside this
                // branch, so a new interaction source is created each time the link reappears.
                // With enabled false the text still shows but the click is ignored. Role.Button
                // tells accessibility services to announce the text as a button.
                info.link?.let { link ->
                    val source = remember { MutableInteractionSource() }
                    WWText(
                        text = link.text,
                        modifier = Modifier
                            .padding(top = Spacing16.dimen)
                            .noIndicationClickable(
                                interactionSource = source,
                                enabled = link.enabled,
                                role = Role.Button,
                                onClick = link.onClick
                            ),
                        color = WWTheme.systemTokens.textBlueCornInverse,
                        style = WWTextStyle.labelLarge
                    )
                }
            }
        }
    }
}
