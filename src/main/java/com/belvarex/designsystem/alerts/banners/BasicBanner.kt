/*
 * Draws a full-width rounded banner from a BasicBannerInfo, laying out an optional image, tag,
 * header, link, primary button and close icon around a required description. The banner type
 * selects a palette from BannerDefaults.colors, which is provided through LocalBannerColors so the
 * background and text color lookups below all read it. The outer Box holds the close icon and a
 * Row. The Row holds the image, a weighted text Column and the button. applyShadowOrBorderIfNeeded
 * adds either a shadow or a border to the Box before its background is applied.
 */
package com.belvarex.designsystem.alerts.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.semantics.drawableId

@Composable
fun BasicBanner(
    info: BasicBannerInfo,
    modifier: Modifier = Modifier,
    addTransparentBackground: Boolean = false,
) {
    // basicBannerType is a BannerType.Basic, which is the type the exhaustive when in
    // applyShadowOrBorderIfNeeded accepts.
    val bannerType = info.basicBannerType
    // One radius shapes both the banner background and the image clip, so their corners match.
    val radius = Radius.Medium

    // The palette must be provided before any read of LocalBannerColors.current. Every read in
    // this composable sits inside this block.
    CompositionLocalProvider(LocalBannerColors provides BannerDefaults.colors(bannerType)) {
        // A transparent background only drops the fill. The shadow or border from
        // applyShadowOrBorderIfNeeded is still applied.
        val backgroundColor = if (addTransparentBackground) {
            Color.Transparent
        } else {
            LocalBannerColors.current.background.colorRef
        }

        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .applyShadowOrBorderIfNeeded(bannerType)
                .background(
                    color = backgroundColor,
                    shape = WWShape.RoundedCornerShape(radius).shape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The close icon is pinned to the top-end corner, 8dp in from the top and end edges.
            if (info.hasCloseButton) {
                CloseIconButton(
                    modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                    top = Spacing8.dimen,
                                    end = Spacing8.dimen
                            ),
                    onCloseClicked = info.onCloseButtonClicked
                )
            }

            // The same 16dp value serves as the Row's padding on every side, the gap between its
            // children and the link's top padding.
            val padding = Spacing16.dimen
            // The end padding grows only when there is no primary button. Without one the end
            // inset is 16 + 24 = 40dp; with one it stays at 16dp.
            Row(
                modifier = Modifier
                    .padding(padding)
                    .padding(end = if (info.primaryButton != null) { 0.dp } else { Spacing24.dimen })
                    .semantics {
                        // Marking the Row as a traversal group makes accessibility focus move
                        // through the image, texts and button together as one group.
                        this.isTraversalGroup = true
                    },
                horizontalArrangement = Arrangement.spacedBy(padding),
                verticalAlignment = Alignment.Top
            ) {
                // The image appears only when a drawable resource id is set. That same id is
                // recorded in semantics through drawableId.
                info.bannerImageRes?.let {
                    val image = painterResource(it)

                    Image(
                        modifier = Modifier.size(Spacing80.dimen)
                            .align(Alignment.Top)
                            .clip(WWShape.RoundedCornerShape(radius).shape)
                            .semantics {
                                this.drawableId = it
                            },
                        painter = image,
                        contentDescription = info.bannerImageContentDescription,
                        contentScale = info.bannerImageContentScale
                    )
                }
                // weight(1f) gives the Column all the width left over after the 80dp image, the
                // button and the 16dp gaps between them.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    info.tag?.let {
                        Tag(
                            text = it.text,
                            modifier = Modifier.padding(
                                bottom = Spacing8.dimen,
                            ),
                            tagColor = it.color
                        )
                    }
                    // A non-null titleColor overrides the palette's header color. When titleColor
                    // is null, the header uses the color for this banner type.
                    info.headerText?.let {
                        WWText(
                            text = it,
                            textStyle = WWTextStyle.headerSmall,
                            modifier = Modifier.padding(bottom = Spacing8.dimen),
                            color = info.titleColor ?: LocalBannerColors.current.headerText
                        )
                    }

                    // The description is the only text with no null check, so every banner shows
                    // it. descriptionColor falls back to the palette in the same way as the header
                    // color.
                    WWText(
                        text = info.descriptionText,
                        textStyle = WWTextStyle.bodyLarge,
                        color = info.descriptionColor ?: LocalBannerColors.current.descriptionText
                    )
                    info.link?.let {
                        LinkText(
                            modifier = Modifier.padding(top = padding),
                            text = it.text,
                            enabled = it.enabled,
                            onTextClicked = it.onClick
                        )
                    }
                }

                // The button is aligned to the bottom of the Row with a 12dp top inset, while the
                // image stays aligned to the top.
                info.primaryButton?.let {
                    PrimaryButton(
                        onClick = it.onClick,
                        text = it.text,
                        modifier = Modifier
                            .padding(top = Spacing12.dimen)
                            .align(Alignment.Bottom),
                        size = ButtonSize.SMALL,
                        enabled = it.enabled,
                    )
                }
            }
        }
    }
}

/**
 * The when covers all three Basic cases. Elevated gets a raised shadow using the same medium
 * radius as the background, while Bordered and Colored share defaultBorder.
 */
@Composable
private fun Modifier.applyShadowOrBorderIfNeeded(bannerType: BannerType.Basic) = when (bannerType) {
    BannerType.Basic.Elevated -> this.shadow(
        elevation = Elevation.Raised,
        shape = WWShape.RoundedCornerShape(Radius.Medium)
    )

    BannerType.Basic.Bordered, BannerType.Basic.Colored -> this.defaultBorder()
}
