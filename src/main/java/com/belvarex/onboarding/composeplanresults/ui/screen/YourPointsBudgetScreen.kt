/*
 * Builds the onboarding screen that explains a points budget. It shows a title and description,
 * then a dark chart row with weeklies, daily points and used points, then two explanatory text
 * groups and a bordered tip banner. Data flows one way. The screen reads the yourPointsBudgetState
 * slice of PlanResultsViewModel and passes its three strings to PointsChart, which lays them out
 * through PointItem and Spiral. The private helpers take plain strings and keep no state of their
 * own, so what they show depends only on their arguments.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.designsystem.alerts.banners.BannerTag
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.designsystem.graph.Spiral
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The default model comes from mavericksActivityViewModel, so it is scoped to the hosting activity
 * rather than to this composable, and every screen in that activity that uses the default gets the
 * same instance.
 */
@Composable
fun YourPointsBudgetScreen(
    modifier: Modifier = Modifier,
    model: PlanResultsViewModel = mavericksActivityViewModel(),
) {
    // The property reference limits collection to yourPointsBudgetState, and the by delegate makes
    // each read of state go through the collected value, so the screen recomposes when that slice
    // changes.
    val state by model.collectAsState(PlanResultsViewModel.State::yourPointsBudgetState)

    // Modifier order matters here. The background comes before verticalScroll so the grey fills
    // the visible area, and padding comes after it so the 16 dp inset sits inside the scrolled
    // content and moves with it.
    Column(
        modifier = modifier
            .background(color = WWTheme.systemTokens.bgGrey.colorRef)
            .verticalScroll(rememberScrollState())
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Title
        WWText(
            text = stringResource(R.string.onboarding_day1_points_budget_title),
            modifier = Modifier.semantics { heading() },
            color = WWTheme.systemTokens.textBlueCornInverse,
            textStyle = WWTextStyle.title,
        )
        Spacer(Spacing8)

        // Description
        WWText(
            text = stringResource(R.string.onboarding_day1_points_budget_description),
            color = WWTheme.systemTokens.textDarkInverse,
            textStyle = WWTextStyle.bodyLarge,
        )
        Spacer(Spacing24)

        // Points Chart - Day points, weeklies and used points
        PointsChart(
            weeklies = state.weeklies,
            dailyPoints = state.dailyPoints,
            usedPoints = state.usedPoints,
        )
        Spacer(Spacing24)

        // Description groups
        PointDescriptionGroups(
            title = stringResource(R.string.onboarding_day1_points_budget_daily_points),
            description = stringResource(R.string.onboarding_day1_points_budget_daily_points_description),
        )
        Spacer(Spacing24)

        // This heading uses the same string resource as the weeklies label under the left chart
        // item, so changing that resource changes both.
        PointDescriptionGroups(
            title = stringResource(R.string.onboarding_day1_points_budget_daily_points_weeklies),
            description = stringResource(R.string.onboarding_day1_points_budget_daily_points_weeklies_description),
        )
        Spacer(Spacing24)

        // Tip
        BasicBanner(
            info = BasicBannerInfo(
                descriptionText = stringResource(R.string.onboarding_day1_points_budget_daily_points_pro_tip_description),
                basicBannerType = BannerType.Basic.Bordered,
                hasCloseButton = false,
                tag = BannerTag(
                    text = stringResource(R.string.onboarding_day1_points_budget_daily_points_pro_tip)
                )
            ),
            modifier = Modifier.background(
                color = Color.Transparent,
                shape = WWShape.RoundedCornerShape(Radius.Medium).shape
            ),
        )
    }
}

/**
 * Lays out a full-width dark rounded strip holding three parts: weeklies on the left, a
 * daily-points spiral in the middle and used points on the right.
 */
@Composable
private fun PointsChart(
    modifier: Modifier = Modifier,
    weeklies: String,
    dailyPoints: String,
    usedPoints: String,
) {
    // Only top and bottom padding are set. The horizontal spacing comes entirely from SpaceEvenly,
    // which splits the free width into equal gaps before, between and after the three children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = WWTheme.systemTokens.bgDark.colorRef,
                shape = WWShape.RoundedCornerShape(Radius.Medium).shape
            )
            .padding(top = Spacing20.dimen, bottom = Spacing20.dimen),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PointItem(
            topText = weeklies,
            bottomText = stringResource(R.string.onboarding_day1_points_budget_daily_points_weeklies)
        )

        // The fixed 160 dp box gives the spiral a bounded size inside a row whose side items only
        // wrap their text.
        Box(
            modifier = Modifier
                .size(160.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The fill fraction is a constant 0.1f. The state values reach the spiral only as its
            // centre text.
            Spiral(
                type = SpiralType.POINTS,
                fillColorGradient = WWGradients.purpleAngular,
                percentageFilled = 0.1f,
                text = dailyPoints,
                subText = stringResource(R.string.onboarding_day1_points_budget_daily_points)
            )
        }

        PointItem(
            topText = usedPoints,
            bottomText = stringResource(R.string.onboarding_day1_points_budget_used)
        )
    }
}

/**
 * Draws a small-header title with body text below it, as one block for screen readers.
 */
@Composable
private fun PointDescriptionGroups(
    modifier: Modifier = Modifier,
    title: String,
    description: String,

    ) {
    // Merging descendants makes accessibility services read the title and description as a single
    // node instead of two separate stops.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        WWText(
            text = title,
            color = WWTheme.systemTokens.textDarkInverse,
            textStyle = WWTextStyle.headerSmall,
        )
        Spacer(Spacing8.dimen)

        WWText(
            text = description,
            color = WWTheme.systemTokens.textDarkInverse,
            textStyle = WWTextStyle.bodyLarge,
        )
    }
}

/**
 * Shows a large value above a small label, both in light text for the dark chart background.
 */
@Composable
private fun PointItem(
    modifier: Modifier = Modifier,
    topText: String,
    bottomText: String
) {
    // wrapContentSize keeps the column as narrow as its widest text, which lets the parent's
    // SpaceEvenly place it. Merged semantics makes TalkBack read the value and its label together,
    // for example the weeklies count followed by its label.
    Column(
        modifier = modifier
            .wrapContentSize()
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WWText(
            text = topText,
            color = WWTheme.systemTokens.textLight,
            textStyle = WWTextStyle.headerLarge,
        )
        Spacer(Spacing8)
        WWText(
            text = bottomText,
            color = WWTheme.systemTokens.textLight,
            textStyle = WWTextStyle.bodySmall,
        )
    }
}
