/*
 * Builds a scrollable onboarding screen made of a title, a subtitle, a section header and a card
 * that lists food categories. ZpfOnboardingScreenContent picks the subtitle from the diabetes flag
 * and passes the items to ZpfList. For each item, ZpfList draws a category label, then a
 * ZpfFoodRow, then a divider except after the last item. Each row shows up to four MaskedImage
 * tiles and a dashed box with a count. Screen readers hear the headings and category names,
 * because the rows and the tiles replace their own semantics.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.ui.presentation.model.OnboardingZpfListUiModel
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller's modifier goes first in the chain, so any size or placement it sets is applied
 * outside the background, scroll and padding added here.
 */
@Composable
fun ZpfOnboardingScreenContent(
    hasDiabetes: Boolean,
    zpfFoodListUiModel: OnboardingZpfListUiModel,
    modifier : Modifier = Modifier
) {
    // Only the subtitle changes with hasDiabetes; the title and the list header stay the same.
    val subtitle = if (hasDiabetes) {
        `$InternalALPlugin`.getStringCompose(R.string.power_of_zero_point_foods_diabetes_subtitle)
    } else {
        `$InternalALPlugin`.getStringCompose(R.string.power_of_zero_point_foods_subtitle)
    }

    // The background is set before verticalScroll, so it stays fixed on the viewport. The padding
    // comes after it, so the padding belongs to the scrolled content and moves with it.
    Column(
        modifier = modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .verticalScroll(rememberScrollState())
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.power_of_zero_point_foods_title),
            modifier = Modifier.semantics { heading() },
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.title
        )
        // Unlike the title, the subtitle string goes through getMarkdownStyled before it is shown.
        WWText(
            text = getMarkdownStyled(subtitle),
            modifier = Modifier
                .padding(top = Spacing8.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )

        // mergeDescendants joins the parts of SectionTitle into one node, which is then marked as
        // a heading.
        SectionTitle(
            titleText = `$InternalALPlugin`.getStringCompose(R.string.power_of_zero_point_foods_list_header),
            modifier = Modifier
                .padding(
                    top = Spacing24.dimen,
                    bottom = Spacing8.dimen
                )
                .semantics(mergeDescendants = true) { heading() },
            size = SectionTitleSize.SMALL
        )

        ZpfList(zpfFoodListUiModel.zpfItems)
    }
}

/**
 * Lays a circular badge over the top-end corner of a loaded image. The whole box is announced only
 * by altText.
 */
@Composable
private fun MaskedImage(
    imageSize: Dp,
    imageUrl: String,
    points: String,
    altText: String
) {
    // clearAndSetSemantics drops the semantics of the image and the badge text, so only altText
    // remains.
    Box(
        modifier = Modifier
            .size(imageSize)
            .clearAndSetSemantics {
                contentDescription = altText
            },

        contentAlignment = Alignment.Center
    ) {
        // The image is always 48dp, whatever imageSize is, and the placeholder drawable shows
        // until it loads. Its description is null because the outer box supplies one.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            placeholder = painterResource(R.drawable.illustration_plate)
        )

        Box(
            Modifier
                .size(Spacing20.dimen)
                .background(
                    color = WWTheme.systemTokens.fillBrand.colorRef,
                    shape = CircleShape
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center
        ) {
            WWText(
                text = points,
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.labelSmall
            )
        }
    }
}

/**
 * Lays out the food tiles and the count box in one full-width row, with the leftover space shared
 * between them.
 */
@Composable
fun ZpfFoodRow(foodItemUrls: List<String>, estimatedCount: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour is read during composition, so the draw lambda only captures a plain value.
        val dashedBorderColor = WWTheme.systemTokens.borderDashed.colorRef
        // Only the first four URLs are shown; with six URLs, the last two are dropped. With an
        // empty list, only the count box appears. Every badge reads "0", and the tiles have no alt
        // text.
        for (foodItemUrl in foodItemUrls.take(4)) {
            MaskedImage(imageSize = 48.dp, imageUrl = foodItemUrl, points = "0", altText = "")
        }

        Box(
            modifier = Modifier
                .size(48.dp)
                .drawBehind {
                    // Draw-scope units are pixels, so this is a 1px line with 10px dashes and 5px
                    // gaps.
                    val stroke = Stroke(
                        width = 1f,
                        pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 5f))
                    )
                    // The Spacing12 dp value is turned into pixels here because CornerRadius takes
                    // pixels.
                    val cornerRadius = Spacing12.dimen.toPx()
                    val brush = dashedBorderColor
                    drawRoundRect(
                        color = brush,
                        cornerRadius = CornerRadius(cornerRadius),
                        style = stroke
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 keeps the count on one line inside the 48dp box.
            WWText(
                text = estimatedCount,
                color = WWTheme.systemTokens.textLightEnabledInverse,
                style = WWTextStyle.labelSmall,
                textAlign = TextAlign.Center,
                maxLines = 1)
        }
    }
}

/**
 * Draws the rounded card. Its width is kept between 288dp and 360dp, and the background is set
 * before the padding so the card colour fills the padding too.
 */
@Composable
private fun ZpfList(list: List<OnboardingZpfListUiModel.ZpfItem>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(
                color = WWTheme.systemTokens.fillCard.colorRef,
                shape = WWShape.RoundedCornerShape(Radius.Medium).shape
            )
            // min / max sizing
            .widthIn(min = 288.dp, max = 360.dp)
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The index is used only for the divider check; with three items, dividers follow indexes
        // 0 and 1. An empty list leaves just the padded card.
        list.forEachIndexed { index, item ->
            WWText(
                text = `$InternalALPlugin`.getStringCompose(item.categoryNameStringRes),
                modifier = Modifier
                    .padding(bottom = Spacing12.dimen)
                    .semantics { heading() },
                color = WWTheme.systemTokens.textBlueCornInverse,
                style = WWTextStyle.labelLarge,
            )

            // Clearing the semantics hides the row from screen readers, so only the category
            // heading above it is announced.
            ZpfFoodRow(
                item.foodItemUrls, item.totalCount,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clearAndSetSemantics { })

            // Add a divider if this isn't the last item
            if (index < list.size - 1) {
                // Vertical padding is applied before the height, so the box is 25dp tall (12 + 1 +
                // 12), and only its middle 1dp line is coloured.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Spacing12.dimen)
                        .height(1.dp)
                        .background(WWTheme.systemTokens.border.colorRef)
                )
            }
        }
    }
}
