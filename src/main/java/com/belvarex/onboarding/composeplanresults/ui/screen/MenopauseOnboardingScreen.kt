/*
 * Builds a vertically scrolling onboarding page: an optional close button, a heading, then three
 * titled sections. Each section goes through MenopauseOnboardingSection, which stacks a title and
 * a description above a content slot supplied by the caller. The second slot holds
 * OverlappingThreeCardLayout, where a larger bordered AudioCard sits in front of two faded, shrunk
 * side cards. The third slot holds MenopauseOnboardingWorkshopContainer, a card listing three
 * WorkshopActionRow entries. Colours, spacing and shapes come from theme tokens.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Image card that fills the bounds set by the caller's modifier, with the title and an optional
 * play-duration row pinned to the bottom-left corner over the picture.
 */
@Composable
private fun AudioCard(
    @DrawableRes imageRes: Int,
    title: String,
    duration: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its fixed size (e.g. 148x170 dp) bounds fillMaxSize.
    // The clip then cuts both the image and the text overlay to the medium rounded shape.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
    ) {
        // Coil loads the drawable resource id. Crop keeps the aspect ratio and trims whatever
        // overflows the card. With a null description, screen readers skip the image and read only
        // the text.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageRes)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Declared after the image, so it draws on top of it. The 16 dp padding keeps the text off
        // the rounded edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(Spacing16.dimen),
            contentAlignment = Alignment.BottomStart
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing8.dimen)
            ) {
                WWText(
                    text = title,
                    color = WWTheme.systemTokens.fillWhite,
                    style = WWTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                // A blank duration drops the whole play row. The left card passes "05:00" and
                // shows the icon and label. The right and centre cards pass "" and show neither.
                if (duration.isNotBlank()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
                    ) {
                        Icon(
                            icon = WWIcon.Tintable.playCircle,
                            contentDescription = "",
                            modifier = Modifier,
                            tint = WWTheme.systemTokens.iconLight
                        )
                        Text(
                            text = duration,
                            style = MaterialTheme.typography.bodySmall.copy(color = Color.White)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point. onClose runs only when showCloseButton is true, because the button does not
 * exist otherwise.
 */
@Composable
fun MenopauseOnboardingScreen(
    onClose: () -> Unit = {},
    showCloseButton: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Background comes before verticalScroll, so the grey fills the whole viewport. Padding comes
    // after it, so the 16 dp inset belongs to the content and scrolls with it. Children are spaced
    // 32 dp apart.
    Column(
        modifier =
            modifier
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .verticalScroll(rememberScrollState())
                .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing32.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        if (showCloseButton) {
            IconButton(
                onClick = { onClose() },
                icon = WWIcon.Tintable.close,
                type = IconButtonType.SECONDARY_OUTLINED,
                modifier =
                    Modifier
                        .align(Alignment.Start)
                        .semantics {
                            // Siblings default to index 0, so -1 makes screen readers reach the
                            // close button before the heading.
                            traversalIndex = -1f
                        }, // reading order
                contentDescription = stringResource(R.string.accessibility_close)
            )
        }

        WWText(
            text = stringResource(R.string.menopause_onb_title),
            modifier =
                Modifier
                    .semantics {
                        // Marks the title as a heading, so accessibility services can jump to it.
                        heading()
                    },
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.title
        )

        MenopauseOnboardingSection(
            title = stringResource(R.string.menopause_onb_card_one_title),
            description = stringResource(R.string.menopause_onb_card_one_subtitle)
        ) {
            // Fills the first section's content slot with the row exposed as nutritionCardsRow.
            ComposableSingletonsMenopauseOnboardingScreen.nutritionCardsRow()
        }
        MenopauseOnboardingSection(
            title = stringResource(R.string.menopause_onboarding_care_title),
            description = stringResource(R.string.menopause_onboarding_care_description)
        ) {
            OverlappingThreeCardLayout()
        }
        MenopauseOnboardingSection(
            title = stringResource(R.string.menopause_onboarding_community_title),
            description = stringResource(R.string.menopause_onboarding_community_description)
        ) {
            MenopauseOnboardingWorkshopContainer()
        }
    }
}

/**
 * The preview lets the IDE render this layout on its own. The same function also serves as the
 * second section's content.
 */
@Preview(name = "AudioCard Item", showBackground = true)
@Composable
internal fun OverlappingThreeCardLayout() {
    // The box width is the full available width, and its height wraps the tallest child, which is
    // the 200 dp centre card. Each card positions itself with align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Left card (under)
        AudioCard(
            imageRes = R.drawable.menopause_onboarding_one,
            title = "",
            duration = "05:00",
            modifier = Modifier
                .height(170.dp)
                .width(148.dp)
                .align(Alignment.CenterStart)
                .graphicsLayer {
                    // graphicsLayer scales only the drawing, around the card's centre, to
                    // 133.2x153 dp. Layout still reserves 148x170 dp, so alignment uses the
                    // unscaled size. Half alpha fades the card.
                    alpha = 0.5f
                    scaleX = 0.9f
                    scaleY = 0.9f
                }
                .zIndex(0f)
        )

        AudioCard(
            imageRes = R.drawable.menopause_onboarding_three,
            title = "",
            duration = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(170.dp)
                .width(148.dp)
                .graphicsLayer {
                    // Mirrors the left card against the end edge. Because align is parent data,
                    // its position in the chain ahead of the size modifiers changes nothing.
                    alpha = 0.5f
                    scaleX = 0.9f
                    scaleY = 0.9f
                }
                .zIndex(0f)
        )

        // zIndex 1 draws this card above both side cards at 0, whatever the declaration order. On
        // a 360 dp wide box, it spans 95 to 265 dp. The scaled left card spans 7.4 to 140.6 dp, so
        // 95 to 140.6 dp of it is covered. The border sits outside AudioCard's own clip, so the
        // full rounded outline is drawn around the 170x200 dp card.
        AudioCard(
            imageRes = R.drawable.menopause_onboarding_two,
            title = stringResource(R.string.menopause_onboarding_care_image_title),
            duration = "",
            modifier = Modifier
                .border(width = 1.dp, color = WWTheme.systemTokens.border.colorRef, shape = WWShape.RoundedCornerShape(Radius.Medium).shape)
                .height(200.dp)
                .width(170.dp)
                .align(Alignment.Center)
                .zIndex(1f)
        )
    }
}

@Composable
fun MenopauseOnboardingSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    content: @Composable () -> Unit
) {
    // Merging descendants with an empty block turns the title, the description and the slot
    // content into one accessibility node, read as a unit.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = title,
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.headerSmall
        )
        // 2 dp separates the title from the description, and 16 dp separates the description from
        // the content slot.
        Spacer(2.dp)
        WWText(
            text = description,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge
        )
        Spacer(Spacing16.dimen)
        content()
    }
}

/**
 * The modifier parameter is applied to each of the two texts rather than to the column. A
 * background passed in therefore paints each text's padded area separately.
 */
@Composable
internal fun WorkshopActionRow(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = title,
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(
                        start = Spacing16.dimen,
                        top = Spacing16.dimen,
                        end = Spacing16.dimen
                    ),
            color = WWTheme.systemTokens.textLink,
            style = WWTextStyle.labelLarge,
            textAlign = TextAlign.Start
        )

        WWText(
            text = description,
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(
                        start = Spacing16.dimen,
                        top = 2.dp,
                        end = Spacing16.dimen,
                        bottom = Spacing16.dimen
                    ),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.bodySmall,
            textAlign = TextAlign.Start
        )

        // Padding after fillMaxWidth shortens the drawn line by 16 dp at each end. Every row ends
        // with a divider, the last one included. The test tag lets UI tests locate it.
        HorizontalDivider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("divider")
                    .padding(horizontal = Spacing16.dimen ),
            thickness = 1.dp,
            color = WWTheme.systemTokens.border.colorRef
        )
    }
}

/**
 * An outer rounded surface holds the workshop heading and, below it, an inner bordered surface
 * listing three meetings.
 */
@Composable
internal fun MenopauseOnboardingWorkshopContainer(
    modifier: Modifier = Modifier
) {
    Surface(
        modifier =
            modifier
                .wrapContentHeight()
                .semantics(mergeDescendants = true) {}, // a11y: group
        shape = WWShape.RoundedCornerShape(Radius.Medium)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = stringResource(R.string.menopause_workshop_title),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Spacing16.dimen,
                            top = Spacing24.dimen,
                            end = Spacing16.dimen
                        ),
                color = WWTheme.systemTokens.textDark,
                style = WWTextStyle.headerLarge,
                textAlign = TextAlign.Start
            )
            // The 12 dp padding insets the inner card from the outer surface's edges. Merging
            // descendants makes the three rows read as one group.
            Surface(
                modifier =
                    Modifier
                        .padding(Spacing12.dimen)
                        .wrapContentHeight()
                        .semantics(mergeDescendants = true) {}, // a11y: group
                shape = WWShape.RoundedCornerShape(Radius.Medium),
                border = BorderStroke(
                    1.dp,
                    WWTheme.systemTokens.border.colorRef
                )
            ) {
                // Shadow is applied before the background, so the raised elevation draws around
                // the rounded card shape. The fillCard background then covers the area behind the
                // rows.
                Column(
                    modifier =
                        Modifier.then(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .shadow(Elevation.Raised, WWShape.RoundedCornerShape(Radius.Medium))
                                .background(
                                    WWTheme.systemTokens.fillCard.colorRef
                                )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row repeats the fillCard background on its texts, so their areas match
                    // the column behind them.
                    WorkshopActionRow(
                        title = stringResource(R.string.menopause_meeting_one_title),
                        description = stringResource(R.string.menopause_meeting_one_description),
                        modifier = Modifier
                            .background(WWTheme.systemTokens.fillCard.colorRef)
                    )

                    WorkshopActionRow(
                        title = stringResource(R.string.menopause_meeting_two_title),
                        description = stringResource(R.string.menopause_meeting_two_description),
                        modifier = Modifier
                            .background(WWTheme.systemTokens.fillCard.colorRef)
                    )

                    WorkshopActionRow(
                        title = stringResource(R.string.menopause_meeting_three_title),
                        description = stringResource(R.string.menopause_meeting_three_description),
                        modifier = Modifier
                            .background(WWTheme.systemTokens.fillCard.colorRef)
                    )
                }
            }
        }
    }
}
