/*
 * Builds a vertically scrolling onboarding screen about food tracking. It shows a heading, a
 * research card with a graph, a large section title and a card of three numbered tips ending in a
 * bordered banner. FoodTrackingScreenContent is the public entry point; it stacks these pieces and
 * centres the two private cards, and the tips card reuses TrackingTipItem for each numbered row.
 * The only state is the remembered scroll position. All copy except the step numbers is looked up
 * by R.string id through `$InternalALPlugin`.getStringCompose, and both cards share a fixed 360 dp
 * width, a 1 dp border and a medium rounded shape.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.alerts.banners.BannerTag
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller's modifier starts the chain, so anything it adds, such as a size, applies outside the
 * scroll, background and padding defined here.
 */
@Composable
fun FoodTrackingScreenContent(modifier: Modifier = Modifier) {
    // verticalScroll comes before background and padding, so the grey fill and the 16 dp inset
    // belong to the scrolled content and move with it; Spacing32 separates each of the four
    // children.
    Column(
        modifier =
            modifier
                .verticalScroll(rememberScrollState())
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing32.dimen),
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_title),
            color = WWTheme.systemTokens.textBlueCornInverse,
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    // Marking the title as a heading lets accessibility services jump to it;
                    // mergeDescendants = false keeps it a separate node instead of absorbing its
                    // children.
                    heading()
                },
            textStyle = WWTextStyle.title,
        )
        // The per-child alignment overrides the column's Start alignment only for this card,
        // centring the fixed 360 dp card when the column is wider, while the texts stay
        // start-aligned.
        ResearchGraphCard(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
        )
        SectionTitle(
            titleText = `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_subtitle),
            size = SectionTitleSize.LARGE,
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    heading()
                },
        )
        TrackingTipsCard(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
        )
    }
}

@Composable
private fun TrackingTipsCard(modifier: Modifier = Modifier) {
    // One shape drives both border and background so the fill follows the same rounded corners as
    // the outline instead of showing square corners past it.
    val cardShape = WWShape.RoundedCornerShape(Radius.Medium).shape
    Box(
        modifier =
            modifier
                .width(width = 360.dp)
                .border(
                    width = 1.dp,
                    color = WWTheme.systemTokens.border.colorRef,
                    shape = cardShape,
                ).background(
                    color = WWTheme.systemTokens.fillCard.colorRef,
                    shape = cardShape,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding sits inside the bordered box so the tips and banner are inset 16 dp from the
        // outline and spaced 16 dp apart.
        Column(
            modifier = Modifier.padding(Spacing16.dimen),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each step number is passed by hand and must stay paired with its point_N string;
            // reordering these calls without changing the numbers would mislabel the tips.
            TrackingTipItem(1, `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_point_1))
            TrackingTipItem(2, `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_point_2))
            TrackingTipItem(3, `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_point_3))
            // With hasCloseButton = false the banner cannot be dismissed; its tag shows the tag_2
            // text in the BLUE_CORN tag colour.
            BasicBanner(
                info =
                    BasicBannerInfo(
                        descriptionText = `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_tip),
                        basicBannerType = BannerType.Basic.Bordered,
                        hasCloseButton = false,
                        tag =
                            BannerTag(
                                `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_tag_2),
                                TagColor.BLUE_CORN,
                            ),
                    ),
            )
        }
    }
}

@Composable
private fun ResearchGraphCard(modifier: Modifier = Modifier) {
    val cardShape = WWShape.RoundedCornerShape(Radius.Medium).shape
    // This card has no fill of its own, so the screen's grey shows through; clip after border cuts
    // the graph image to the rounded corners so it does not overflow them.
    Box(
        modifier =
            modifier
                .width(width = 360.dp)
                .border(
                    width = 1.dp,
                    color = WWTheme.systemTokens.border.colorRef,
                    shape = cardShape,
                ).clip(cardShape),
        contentAlignment = Alignment.Center,
    ) {
        // The empty semantics block with mergeDescendants = true joins the tag and all three texts
        // into one accessibility node, read as a single item.
        Column(
            modifier = Modifier.wrapContentWidth().semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding is on this inner column rather than the outer one, so the texts are inset 16
            // dp while the image below can span the card's full width.
            Column(
                modifier = Modifier.wrapContentWidth().padding(all = Spacing16.dimen),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Tag(
                    text = `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_tag_1),
                )
                // Asymmetric padding gives 8 dp above, below the tag, and 16 dp below, before the
                // subtitle; the sides stay flush.
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_graph_title),
                    color = WWTheme.systemTokens.textBlueCornInverse,
                    textStyle = WWTextStyle.headerLarge,
                    modifier =
                        Modifier.padding(
                            start = 0.dp,
                            top = Spacing8.dimen,
                            end = 0.dp,
                            bottom = Spacing16.dimen,
                        ),
                )
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_graph_subtitle),
                    color = WWTheme.systemTokens.textBlueCornInverse,
                    textStyle = WWTextStyle.labelMedium,
                )
                // The caption resource is passed through getMarkdownStyled, and its result rather
                // than the raw string is handed to the text composable.
                WWText(
                    text =
                        getMarkdownStyled(
                            `$InternalALPlugin`.getStringCompose(R.string.how_food_tracking_helps_graph_caption),
                        ),
                    color = WWTheme.systemTokens.textBlueCornInverse,
                    textStyle = WWTextStyle.caption,
                )
            }
            // A null contentDescription marks the graph as decorative, so it adds nothing to the
            // merged node. FillWidth scales it to the available width with its height following
            // the aspect ratio, and the 16 dp top padding separates it from the caption.
            Image(
                painter = painterResource(R.drawable.onboarding_food_tracking_graph),
                contentDescription = null,
                modifier = Modifier.padding(start = 0.dp, top = Spacing16.dimen, end = 0.dp, bottom = 0.dp),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * Renders one tip row: a numbered 32 dp circle and the tip text, merged into one accessibility
 * node so the number and text are announced together.
 */
@Composable
private fun TrackingTipItem(
    stepNumber: Int,
    text: String,
) {
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only a circular border is drawn, in the brand fill colour, with no fill, and the number
        // is centred inside the fixed 32 dp square.
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .border(
                        width = 1.dp,
                        color = WWTheme.systemTokens.fillBrand.colorRef,
                        shape = CircleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            WWText(
                text = stepNumber.toString(),
                color = WWTheme.systemTokens.textBlueCornInverse,
                textStyle = WWTextStyle.labelLarge,
            )
        }
        // The row has no arrangement spacing, so this 16 dp start padding is the only gap between
        // circle and text; the text uses a darker colour token than the number.
        WWText(
            text = text,
            modifier =
                Modifier.padding(
                    start = Spacing16.dimen,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
            color = WWTheme.systemTokens.textDarkInverse,
            textStyle = WWTextStyle.bodyLarge,
        )
    }
}
