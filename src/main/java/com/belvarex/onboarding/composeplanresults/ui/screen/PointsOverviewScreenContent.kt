/*
 * Builds a scrollable onboarding screen about points: a title, a styled subtitle, an illustrated
 * food card with a points coin, a dashed panel of nutrient bars, and a footer.
 * PointsOverviewScreenContent stacks these in one Column. The z-indexes let the food card's curved
 * arrow, which is pushed below its own box, draw over the nutrition panel. NutritionSection passes
 * fixed labels and percentages to NutritionRow, which draws each bar with two stacked Canvases.
 * All text comes from string resources through getStringCompose, and the only remembered state is
 * the scroll position.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.views.ui.BalanceDesignPointsCoinView
import com.belvarex.uicomponents.views.ui.BalanceDesignPointsCoinViewColorProfile
import com.belvarex.uicomponents.views.ui.BalanceDesignPointsCoinViewConfiguration
import com.belvarex.uicomponents.views.ui.PointsCoinViewBackground
import com.belvarex.uicomponents.views.ui.PointsCoinViewSize

@Composable
fun PointsOverviewScreenContent(modifier: Modifier = Modifier) {
    // The background comes before the padding, so the grey covers the padded edges too. The
    // verticalScroll comes after fillMaxSize, so the column fills the screen and scrolls when its
    // content is taller.
    Column(
        modifier = modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .padding(Spacing16.dimen)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            getStringCompose(R.string.onboarding_day1_points_system_title),
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.title
        )
        // Only the subtitle goes through getMarkdownStyled; the title and footer are shown as
        // plain strings.
        WWText(
            getStringCompose(R.string.onboarding_day1_points_system_subtitle)
                .getMarkdownStyled(),
            modifier = Modifier.padding(top = Spacing8.dimen),
            style = WWTextStyle.bodyLarge
        )
        // A zIndex of 1f is above NutritionSection's .9f. This makes the arrow that hangs out of
        // this box draw on top of the dashed panel instead of under it.
        FoodItemWithPoints(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .zIndex(1f)
        )
        // clearAndSetSemantics with an empty block removes the panel and every label inside it
        // from the accessibility tree, so screen readers skip the bars.
        NutritionSection(
            modifier = Modifier
                .zIndex(.9f)
                .clearAndSetSemantics {},
        )
        WWText(
            getStringCompose(R.string.onboarding_day1_points_system_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing16.dimen),
            style = WWTextStyle.bodyLarge
        )
    }
}

/**
 * Draws a decorative image above a white rounded card holding a bold title, a detail line and a
 * points coin. A curved arrow image is placed at the bottom end of the surrounding Box and offset
 * past the Box's bottom edge.
 */
@Composable
private fun FoodItemWithPoints(
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { }, // read as a single accessibility node
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // 304 dp of image plus 44 dp of padding on each side gives 392 dp of requested width.
            // FillWidth scales the height to match the width. With no contentDescription, the
            // image adds nothing to the merged accessibility node.
            Image(
                painter = painterResource(id = R.drawable.points_system_noodles),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Spacing44.dimen, top = Spacing16.dimen, end = Spacing44.dimen)
                    .width(304.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
            )
            // Clipping before the background gives the white fill 32 dp rounded corners. Reversing
            // the order would paint a square white box.
            Box(
                modifier = Modifier
                    .padding(horizontal = Spacing16.dimen)
                    .clip(shape = RoundedCornerShape(32.dp))
                    .background(WWTheme.systemTokens.fillWhite.colorRef),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.padding(
                            start = Spacing24.dimen,
                            top = Spacing12.dimen,
                            end = Spacing24.dimen,
                            bottom = Spacing12.dimen
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The span covers the whole string, so the entire title is bold on top of
                        // the headerSmall style.
                        WWText(
                            AnnotatedString(
                                getStringCompose(R.string.onboarding_day1_points_system_item_title),
                                spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                            ),
                            color = WWTheme.systemTokens.textBlueCorn,
                            style = WWTextStyle.headerSmall,
                        )
                        WWText(
                            getStringCompose(R.string.onboarding_day1_points_system_item_detail),
                            color = WWTheme.systemTokens.textBlueCorn,
                            style = WWTextStyle.bodyLarge,
                        )
                    }
                    // The points value is a string resource, not a number, so the coin shows
                    // whatever text the resource holds. It is centred vertically against the
                    // taller text column.
                    BalanceDesignPointsCoinView(
                        points = getStringCompose(R.string.onboarding_day1_points_system_points),
                        configuration = BalanceDesignPointsCoinViewConfiguration(
                            PointsCoinViewSize.MEDIUM,
                            BalanceDesignPointsCoinViewColorProfile(
                                background = PointsCoinViewBackground.BALANCE_DESIGN_SOLID_BLUE
                            ),
                            false
                        ),
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically)
                            .padding(horizontal = Spacing16.dimen)
                    )
                }
            }
        }
        // The image is aligned to the bottom end and padded 16 dp at the bottom, so it ends 16 dp
        // above the Box's bottom edge. The 48 dp offset then moves it down without changing
        // layout, so its bottom lands 32 dp below the Box. It is also shifted 16 dp toward the
        // start.
        Image(
            painter = painterResource(id = R.drawable.arrow_curved),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.BottomEnd)
                .padding(bottom = Spacing16.dimen)
                .zIndex(1f)
                .offset(x = -Spacing16.dimen, y = Spacing48.dimen),
        )
    }
}

@Composable
private fun NutritionSection(modifier: Modifier = Modifier) {
    // Width and dash lengths are in pixels, not dp: a 4 px stroke drawn as 10 px dashes with 10 px
    // gaps.
    val dotPainter =
        Stroke(width = 4f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)))
    // This colour is captured here and read by the drawBehind lambda below.
    val dashColor = WWTheme.systemTokens.border.colorRef
    // The padding comes before drawBehind, so the dashed outline is inset 16 dp at the start, top
    // and end but sits flush with the bottom.
    Column(
        modifier = modifier
            .padding(start = Spacing16.dimen, top = Spacing16.dimen, end = Spacing16.dimen)
            .background(
                color = Color.Transparent,
                shape = WWTheme.shapes.large.shape,
            )
            .drawBehind {
                // The 20 dp radius is converted to pixels inside the draw scope, so it follows the
                // screen density.
                val cornerRadius = Spacing20.dimen.toPx()
                drawRoundRect(
                    color = dashColor,
                    cornerRadius = CornerRadius(cornerRadius),
                    style = dotPainter,
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16 dp spacers at the top and bottom keep the first and last bars clear of the dashed
        // outline.
        Spacer(size = Spacing16)
        // The percentages are fixed illustration values. For example, 35f fills 35% of the bar's
        // width.
        NutritionRow(labelText = getStringCompose(R.string.onboarding_day1_points_system_macro_calories), fillPercent = 35f)
        NutritionRow(labelText = getStringCompose(R.string.onboarding_day1_points_system_macro_fiber), fillPercent = 45f)
        NutritionRow(labelText = getStringCompose(R.string.onboarding_day1_points_system_macro_protein), fillPercent = 45f)
        NutritionRow(labelText = getStringCompose(R.string.onboarding_day1_points_system_macro_saturated_fat), fillPercent = 45f)
        NutritionRow(labelText = getStringCompose(R.string.onboarding_day1_points_system_macro_unsaturated_fat), fillPercent = 15f)
        NutritionRow(labelText = getStringCompose(R.string.onboarding_day1_points_system_macro_sugar), fillPercent = 16f)
        Spacer(size = Spacing16)
    }
}

/**
 * Draws one label beside a horizontal bar. The label has weight 0.8 and the bar weight 1, so after
 * padding the label gets 0.8/1.8 ≈ 44% of the row and the bar about 56%.
 */
@Composable
private fun NutritionRow(
    labelText: String,
    fillPercent: Float,
) {
    // Clamping keeps the drawn bar inside the track. For example, 120f is drawn as 100 and -5f as
    // 0.
    val normalizedFillPercent = fillPercent.coerceIn(0f, 100f)
    // This colour has the same RGB as trackStrokeColor but a lower alpha byte. The full-width line
    // therefore shows as a faint backdrop, and the stronger partial line shows the amount.
    val fillStrokeColor = Color(0x4DB9B1FA)
    val trackStrokeColor = Color(0xFFB9B1FA)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With a single line and end alignment, long labels are cut off instead of wrapping, and
        // every label lines up against its bar.
        WWText(
            text = labelText,
            modifier = Modifier
                .padding(vertical = Spacing4.dimen, horizontal = Spacing16.dimen)
                .weight(0.8f),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.bodySmall,
            maxLines = 1,
            textAlign = TextAlign.End,
        )
        // Vertical centring lines the zero-height bar up with the middle of the label's row.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .align(Alignment.CenterVertically),
        ) {
            // This Canvas has no height, so size.maxDimension equals its width. The 30 px stroke
            // at y = 0 spreads 15 px above and below it. The round caps also reach 15 px past each
            // end.
            Canvas(modifier = Modifier.fillMaxWidth()) {
                drawLine(
                    color = fillStrokeColor,
                    start = Offset.Zero,
                    end = Offset(size.maxDimension, 0f),
                    strokeWidth = 30f,
                    cap = StrokeCap.Round,
                )
            }

            // This Canvas is declared second, so it draws over the faint full-width line. For
            // example, on a 200 px wide bar, 35% gives trackWidth = 0.35 × 200 = 70 px. At 0% the
            // line has zero length, but its round caps can still leave a dot.
            Canvas(modifier = Modifier.fillMaxWidth()) {
                val trackWidth = (normalizedFillPercent / 100f) * size.maxDimension
                drawLine(
                    color = trackStrokeColor,
                    start = Offset.Zero,
                    end = Offset(trackWidth, 0f),
                    strokeWidth = 30f,
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}
