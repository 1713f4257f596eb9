/*
 * Shows the points-budget step of the plan results as a Compose screen backed by BudgetViewModel.
 * It asks the view model to load personal points data when it first enters composition, then
 * watches the pointDetails and error fields of its state. While error is true it shows
 * PlanResultsErrorView, whose retry sends the same load action again. Otherwise it shows a
 * scrolling column with a heading and three raised cards. The caller is told of each error change
 * through onStateChange, and hasDiabetes together with the EXPANDED_ZPF_LIST flag picks the text
 * on the third card.
 */
package com.belvarex.onboarding.composeplanresults.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.ContentCard
import com.belvarex.designsystem.cards.ContentCardImageType
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_util.markdownStyled
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.ui.presentation.BudgetViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.zpf.flag.ZpfFeature

@Composable
fun BalanceDesignBudgetView(
    hasDiabetes: Boolean,
    paddingValues: PaddingValues = PaddingValues(all = Spacing16.dimen),
    viewModel: BudgetViewModel = mavericksViewModel(),
    onStateChange: (hasError: Boolean) -> Unit = {},
) {

    // Each collectAsState call selects one state property, so the screen recomposes when that
    // value changes; pointDetails stays null until a load has filled it.
    val pointDetails by viewModel.collectAsState(BudgetViewModel.State::pointDetails)
    val error by viewModel.collectAsState(BudgetViewModel.State::error)

    val scrollState = rememberScrollState()
    // Three cases are possible. With the flag on, hasDiabetes true gives the expanded diabetes
    // heading and false gives the expanded heading. With the flag off, the base heading is used
    // whatever hasDiabetes is.
    val headingMessage = if (hasDiabetes && ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
        stringResource(R.string.program_results_zero_points_heading_expanded_diabetes)
    } else if (!hasDiabetes && ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
        stringResource(R.string.program_results_zero_points_heading_expanded)
    } else {
        stringResource(R.string.program_results_zero_points_heading)
    }
    // Uses the same branch conditions as the heading, so the third card's heading and caption
    // always come from the same variant.
    val captionMessage = if (hasDiabetes && ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
        stringResource(R.string.program_results_zero_points_caption_expanded_diabetes)
    } else if (!hasDiabetes && ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
        stringResource(R.string.program_results_zero_points_caption_expanded)
    } else {
        stringResource(R.string.program_results_zero_points_caption)
    }

    // The key is the constant true, so the load is dispatched once on entering composition and not
    // on later recompositions; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(true) {
        viewModel.dispatch(BudgetViewModel.Action.LoadPersonalPointsData)
    }

    // Keyed on error, so the caller gets the first value on the first composition and then every
    // change, including the return to false after a successful retry.
    LaunchedEffect(error) {
        onStateChange(error)
    }

    if (error) {
        PlanResultsErrorView {
            onRetryClicked(viewModel)
        }
    } else {
        // The grey background is set before both paddings, so it also fills the area of the
        // caller's paddingValues. The extra 16 padding is added inside that, and the scroll is
        // applied last, so scrolled content stays within both insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .padding(paddingValues)
                .padding(all = Spacing16.dimen)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading semantics let accessibility services treat this text as a section
            // heading for navigation.
            WWText(
                text = stringResource(R.string.program_results_points_budget_heading),
                modifier = Modifier.semantics { heading() },
                style = WWTextStyle.headerLarge,
            )

            WWText(
                text = stringResource(R.string.program_results_points_budget_subheading),
                modifier = Modifier.padding(
                    top = Spacing8.dimen,
                    bottom = Spacing24.dimen,
                ),
                style = WWTextStyle.bodyLarge,
            )
            // Shows "00" as the daily target while pointDetails is null, for example before the
            // first load finishes.
            ContentCard(
                cardType = CardType.Raised,
                heading = stringResource(R.string.program_results_daily_budget_heading),
                body = stringResource(R.string.program_results_points_budget_daily_caption),
                modifier = Modifier.padding(vertical = Spacing12.dimen),
                contentType = ContentCardImageType.FoodSpiral(
                    contentDescription = "",
                    fillColor = WWGradients.bluePurpleLinearHorizontal,
                    text = pointDetails?.dailyPointTarget ?: "00",
                    type = SpiralType.FOOD,
                    subText = stringResource(R.string.program_results_points_per_day)
                ),
            )
            // Same fallback as the daily card: "00" appears until weeklyPointAllowance is
            // available.
            ContentCard(
                cardType = CardType.Raised,
                heading = stringResource(R.string.program_results_weekly_budget_heading),
                body = stringResource(R.string.program_results_points_budget_weekly_caption),
                modifier = Modifier.padding(vertical = Spacing12.dimen),
                contentType = ContentCardImageType.Weeklies(
                    contentDescription = "",
                    fillColor = WWGradients.bluePurpleLinearHorizontal,
                    text = pointDetails?.weeklyPointAllowance ?: "00",
                    subText = stringResource(R.string.program_results_points_per_week)
                ),
            )
            // The caption is passed through markdownStyled before display, and the coin image
            // always shows 0 points, matching the zero-point content it goes with.
            ContentCard(
                cardType = CardType.Raised,
                heading = headingMessage,
                body = captionMessage.markdownStyled,
                modifier = Modifier.padding(vertical = Spacing12.dimen),
                contentType = ContentCardImageType.PointsCoin(
                    points = 0,
                    contentDescription = ""
                ),
            )
        }
    }
}

/**
 * Sends the same action as the initial load, so a retry reloads everything through the normal path
 * instead of a separate recovery path.
 */
private fun onRetryClicked(viewModel: BudgetViewModel) {
    viewModel.dispatch(BudgetViewModel.Action.LoadPersonalPointsData)
}
