/*
 * Renders a scrollable onboarding screen that tells one member's story: a heading block, a profile
 * row with a summary, then a card of three meal-time entries laid out as a vertical timeline.
 * MemberStoryScreenContent uses livingWithDiabetes to pick both the summary string and the meal
 * list from mealTimeSectionConfigs. It then hands each config to MealTimeSection, which hands each
 * food item to MaskedImage. The only mutable state is each MealTimeSection's measured row height,
 * which its Canvas reads to size the line joining one marker to the next. Every text comes from
 * string resources during composition, so the config builder must run in composable scope.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing72
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle

/**
 * Builds the screen top to bottom in one scrolling column with 16dp padding. The
 * livingWithDiabetes flag switches both the profile summary and the whole meal list, so content
 * edits usually need to touch both branches together.
 */
@Composable
public fun MemberStoryScreenContent(
    livingWithDiabetes: Boolean,
    modifier: Modifier = Modifier,
) {
    // Resolved on each composition because the builder calls stringResource. Either branch yields
    // exactly three configs, so the card always shows breakfast, lunch and dinner.
    val members = mealTimeSectionConfigs(livingWithDiabetes)
    val tagText = stringResource(R.string.member_story_tag)
    val title = stringResource(R.string.member_story_title)
    // The spoken label joins tag and title with a comma; for example, a tag "A" and a title "B"
    // become "A, B".
    val adaTitle = "$tagText, $title"
    val summary =
        if (livingWithDiabetes) {
            stringResource(R.string.member_story_summary_diabetes)
        } else {
            stringResource(R.string.member_story_summary)
        }
    Column(
        modifier = modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .verticalScroll(rememberScrollState())
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clearAndSetSemantics discards the Tag's and title's own semantics and exposes only
        // adaTitle, marked as a heading. Assistive tech then announces one heading instead of two
        // separate texts, and removing the modifier would split or duplicate that announcement.
        Column(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = adaTitle
                heading()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Tag(text = tagText)
            WWText(
                text = title,
                style = WWTextStyle.title,
                modifier = Modifier.padding(top = Spacing8.dimen),
                color = WWTheme.systemTokens.textBlueCornInverse,
            )
        }

        // The summary row sits between the header and the meal card, and its own 24dp vertical
        // padding provides the gap on both sides.
        MemberStorySection(descriptionText = summary)

        // A medium-rounded card on the fill colour groups the timeline entries against the grey
        // screen background.
        Box(
            modifier = Modifier
                .background(
                    WWTheme.systemTokens.fillCard.colorRef,
                    WWShape.RoundedCornerShape(Radius.Medium).shape,
                )
                .padding(Spacing16.dimen),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // drawConnectingLine is false only for the last index, so each marker's line runs
                // down to the next marker and the final one has no tail. With three configs,
                // indices 0 and 1 draw a line and index 2 does not. An empty list would leave an
                // empty card.
                members.forEachIndexed { index, mealTimeSectionConfig ->
                    MealTimeSection(
                        config = mealTimeSectionConfig,
                        drawConnectingLine = index < members.size - 1,
                    )
                }
            }
        }
    }
}

/**
 * The profile row puts a fixed 80dp-wide portrait on the left and stacks name, status and the
 * passed summary on the right, spaced 16dp apart.
 */
@Composable
private fun MemberStorySection(descriptionText: String) {
    Box(
        modifier = Modifier.padding(vertical = Spacing24.dimen),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            verticalAlignment = Alignment.Top,
        ) {
            // The null contentDescription makes the portrait decorative for accessibility, and the
            // name text beside it carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.member_story_judy),
                contentDescription = null,
                modifier = Modifier.width(Spacing80.dimen),
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                WWText(
                    text = stringResource(id = R.string.member_story_name),
                    style = WWTextStyle.headerSmall,
                    color = WWTheme.systemTokens.textDarkInverse,
                )
                WWText(
                    text = stringResource(id = R.string.member_story_status),
                    style = WWTextStyle.bodyLarge,
                    color = WWTheme.systemTokens.textGreyInverse,
                )
                WWText(
                    text = descriptionText,
                    style = WWTextStyle.bodyLarge,
                    color = WWTheme.systemTokens.textDarkInverse,
                    modifier = Modifier.padding(top = Spacing8.dimen),
                )
            }
        }
    }
}

/**
 * Draws one food image inside a square of imageSize, with a 24dp circular badge in the top-end
 * corner showing the points text. Accessibility sees only altText for the whole box.
 */
@Composable
private fun MaskedImage(
    imageSize: Dp,
    drawableRes: Int,
    points: String,
    altText: String,
) {
    Box(
        modifier = Modifier
            .size(imageSize)
            .clearAndSetSemantics { contentDescription = altText },
        contentAlignment = Alignment.Center,
    ) {
        // The image is centred in the fixed square at its painter's default scaling, and the badge
        // is drawn after it so it paints on top.
        Image(painter = painterResource(id = drawableRes), contentDescription = null)
        // align(Alignment.TopEnd) is available because this Box is a child of the outer Box, and
        // it places the badge over the image's corner.
        Box(
            modifier = Modifier
                .size(Spacing24.dimen)
                .background(
                    WWTheme.systemTokens.fillBrand.colorRef,
                    CircleShape,
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center,
        ) {
            WWText(
                text = points,
                style = WWTextStyle.labelSmall,
                color = WWTheme.systemTokens.textLight,
            )
        }
    }
}

/**
 * Draws one timeline entry. A Canvas draws a marker dot and, unless this is the last entry, a
 * vertical line; the column beside it shows the meal tag, the meal text and a row of food images.
 */
@Composable
private fun MealTimeSection(
    config: MealTimeSectionConfig,
    drawConnectingLine: Boolean = true,
) {
    // Holds the Row's height in pixels and starts at 0f. On the first frame the line therefore has
    // zero length (from 16dp to 0 + 16dp). The Canvas reads this state inside its draw lambda, so
    // the later update only triggers a redraw.
    val rowHeight = remember { mutableFloatStateOf(0f) }
    // Runs after layout with the measured size; for example, a row 300px tall stores 300f.
    Row(
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            rowHeight.floatValue = layoutCoordinates.size.height.toFloat()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val trackColor = WWTheme.systemTokens.fillBrandExtraLight.colorRef

        // The Canvas has no width modifier, so it takes no horizontal space and its shapes are
        // drawn past its bounds. They land in the room made by the following Spacer and the
        // column's start padding.
        Canvas(modifier = Modifier.fillMaxHeight(), onDraw = {
            drawCircle(
                color = trackColor,
                radius = 8.dp.toPx(),
                center = androidx.compose.ui.geometry.Offset(16.dp.toPx(), 16.dp.toPx()),
            )
            if (drawConnectingLine) {
                // The line starts at the marker centre (16dp, 16dp) and ends one full row height
                // lower. Entries stack with no gap, so that point is the next entry's marker
                // centre. For example, at density 2 with rowHeight 300f, the line runs from y=32px
                // to y=332px with a stroke 8px wide.
                drawLine(
                    color = trackColor,
                    start = androidx.compose.ui.geometry.Offset(16.dp.toPx(), 16.dp.toPx()),
                    end = androidx.compose.ui.geometry.Offset(
                        16.dp.toPx(),
                        rowHeight.floatValue + 16.dp.toPx(),
                    ),
                    strokeWidth = 4.dp.toPx(),
                )
            }
        })
        // This 16dp gap plus the column's 16dp start padding leaves 32dp for the marker. An
        // 8dp-radius dot centred at x=16dp spans 8dp to 24dp, so it stays clear of the text.
        com.belvarex.foundation.ui.view.Spacer(size = Spacing16)
        Column(
            modifier = Modifier.padding(horizontal = Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Marking each meal tag as a heading lets screen-reader users jump between breakfast,
            // lunch and dinner.
            Tag(
                text = config.tagText,
                tagColor = TagColor.PURPLE,
                modifier = Modifier.semantics {
                    heading()
                },
            )
            WWText(
                text = config.mealText,
                modifier = Modifier.padding(vertical = Spacing16.dimen),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // More than three images switches to the 64 spacing size so the row still fits
                // across the card; three or fewer use the 72 size. Every diabetes meal has four
                // items and so gets the smaller size, while every non-diabetes meal has three.
                val imageSize =
                    if (config.mealImagePointsMap.size > 3) Spacing64.dimen else Spacing72.dimen

                // Images keep list order and are spread edge to edge by SpaceBetween across the
                // full-width row.
                config.mealImagePointsMap.forEach {
                    MaskedImage(
                        imageSize = imageSize,
                        drawableRes = it.image,
                        points = it.points,
                        altText = it.altText,
                    )
                }
            }
            // This bottom gap is part of the Row's measured height, so it lengthens rowHeight and
            // the connecting line and keeps the next entry's marker aligned.
            Spacer(size = Spacing32)
        }
    }
}

/**
 * Returns the three meal configs for the chosen variant, reading every label through
 * stringResource, so it can only be called from a composable. Arguments are positional, and each
 * MealPointsConfig pairs a drawable with its badge text and its accessibility text.
 */
@Composable
private fun mealTimeSectionConfigs(livingWithDiabetes: Boolean): List<MealTimeSectionConfig> {
    // Diabetes variant: each meal lists four items and uses the diabetes-specific summary strings.
    return if (livingWithDiabetes) {
        listOf(
            MealTimeSectionConfig(
                stringResource(id = R.string.member_story_breakfast),
                stringResource(id = R.string.member_story_breakfast_summary_diabetes),
                listOf(
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_omlette,
                        "0",
                        stringResource(id = R.string.member_story_accessibility_image_omelette),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_peppers_onions,
                        "1",
                        stringResource(id = R.string.member_story_accessibility_image_peppers),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_bread,
                        "2",
                        stringResource(id = R.string.member_story_accessibility_image_bread),
                    ),

                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_coffee,
                        "2",
                        stringResource(id = R.string.member_story_accessibility_image_coffee),
                    ),
                ),
            ),

            MealTimeSectionConfig(
                stringResource(id = R.string.member_story_lunch),
                stringResource(id = R.string.member_story_lunch_summary_diabetes),
                listOf(
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_quinoa,
                        "5",
                        stringResource(id = R.string.member_story_accessibility_image_mediterranean_bowl),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_protein_bowl,
                        "0",
                        stringResource(id = R.string.member_story_accessibility_image_ground_beef),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_feta,
                        "3",
                        stringResource(id = R.string.member_story_accessibility_image_feta),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_tzatziki,
                        "1",
                        stringResource(id = R.string.member_story_accessibility_image_tzatziki),
                    ),
                ),

            ),

            MealTimeSectionConfig(
                stringResource(id = R.string.member_story_dinner),
                stringResource(id = R.string.member_story_dinner_summary_diabetes),
                listOf(
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_pork_tenderloin,
                        "0",
                        stringResource(id = R.string.member_story_accessibility_image_pork_tenderloin),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_baked_potato,
                        "6",
                        stringResource(id = R.string.member_story_accessibility_image_baked_potato),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_wine,
                        "4",
                        stringResource(id = R.string.member_story_accessibility_image_wine),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_macarons,
                        "4",
                        stringResource(id = R.string.member_story_accessibility_image_macarons),
                    ),
                ),
            ),
        )
    } else {
        // Standard variant: each meal lists three items. Some drawables, such as the omelette,
        // coffee, bread and wine, are shared with the other variant, but the summaries and the
        // other foods differ.
        listOf(
            MealTimeSectionConfig(
                stringResource(id = R.string.member_story_breakfast),
                stringResource(id = R.string.member_story_breakfast_summary),
                listOf(
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_omlette,
                        "0",
                        stringResource(id = R.string.member_story_accessibility_image_omelette),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_blueberries,
                        "0",
                        stringResource(id = R.string.member_story_accessibility_image_berries),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_coffee,
                        "2",
                        stringResource(id = R.string.member_story_accessibility_image_coffee),
                    ),
                ),
            ),
            MealTimeSectionConfig(
                stringResource(id = R.string.member_story_lunch),
                stringResource(id = R.string.member_story_lunch_summary),
                listOf(
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_chicken_salad,
                        "0",
                        stringResource(id = R.string.member_story_accessibility_image_salad),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_dressing,
                        "1",
                        stringResource(id = R.string.member_story_accessibility_image_dressing),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_bread,
                        "2",
                        stringResource(id = R.string.member_story_accessibility_image_bread),
                    ),
                ),
            ),
            MealTimeSectionConfig(
                stringResource(id = R.string.member_story_dinner),
                stringResource(id = R.string.member_story_dinner_summary),
                listOf(
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_flank_steak,
                        "9",
                        stringResource(id = R.string.member_story_accessibility_image_flank_steak_quesadilla),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_wine,
                        "4",
                        stringResource(id = R.string.member_story_accessibility_image_wine),
                    ),
                    MealTimeSectionConfig.MealPointsConfig(
                        R.drawable.member_story_cookie,
                        "5",
                        stringResource(id = R.string.member_story_accessibility_image_cookie),
                    ),
                ),
            ),
        )
    }
}
