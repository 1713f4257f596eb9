/*
 * Renders a nutrition dashboard that pages horizontally between the nutrition modes available for
 * the given GLP setting, with each page's body drawn by the caller through pagerContent. The
 * pager's current page drives mode selection: a launched effect turns page changes into
 * onNutritionModeChanged calls. The incoming nutritionMode only sets the starting page and picks
 * the guidance banner slugs. Link is separate and shows a small text button that logs an analytics
 * action and opens a web view at a URL taken from string resources.
 */
package com.belvarex.glp1.nutrition.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.contextualonboarding.ui.GuidanceBanner
import com.belvarex.contextualonboarding.ui.GuidanceBannerBorderType
import com.belvarex.contextualonboarding.ui.GuidanceBannerNotchPosition
import com.belvarex.contextualonboarding.ui.NotchConfig
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.pagination.CarouselPagination
import com.belvarex.designsystem.pagination.PaginationTheme
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.glp1.R
import com.belvarex.glp1.common.Glp1Dashboard
import com.belvarex.glp1.nutrition.Glp1NutritionMode
import com.belvarex.glp1.nutrition.model.NutritionData
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.tutorial.model.GuidanceSlug

/**
 * Because invoke is an operator, callers compose the dashboard by calling the object like a
 * function.
 */
internal object Glp1NutritionDashboard {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(
        isGlpEnabled: Boolean,
        data: NutritionData,
        modifier: Modifier = Modifier,
        pagerTheme: PaginationTheme = PaginationTheme.BLURPLE,
        nutritionMode: Glp1NutritionMode = Glp1NutritionMode.GLP,
        onNutritionModeChanged: suspend (Glp1NutritionMode) -> Unit,
        pagerContent: @Composable (NutritionData, Glp1NutritionMode) -> Unit
    ) {
        val analytics = com.belvarex.glp1.analytics
        val screenData = LocalAnalyticsScreenData.current

        // Keyed on isGlpEnabled, so the mode list is rebuilt only when that flag changes and stays
        // the same across other recompositions.
        val nutritionModes by remember(isGlpEnabled) {
            mutableStateOf(Glp1NutritionMode.orderedEntries(isGlpEnabled))
        }

        // The starting page is nutritionMode's position in the list. For example, with a list of
        // [GLP, POINTS] and POINTS passed in, the pager opens on page 1. initialPage is read when
        // the state is first created, so a later nutritionMode alone does not move the pager.
        val pagerState = rememberPagerState(
            initialPage = nutritionModes.indexOf(nutritionMode)
        )

        // Reports each selected page as a nutrition mode and tracks swipes to points
        LaunchedEffect(pagerState) {
            // This flag lives inside the effect, so it resets only when the effect restarts, which
            // happens when pagerState changes.
            var isInitialPage = true
            // snapshotFlow emits the current page as soon as collection starts and again on each
            // change, so the caller also hears about the starting mode.
            snapshotFlow { pagerState.currentPage }
                .collect { page ->
                    val mode = nutritionModes[page]

                    // Because this callback suspends, the analytics step for a page waits until it
                    // returns.
                    onNutritionModeChanged(mode)

                    // Only POINTS is tracked. The first emission is the starting page, not a
                    // swipe, so it is not tracked.
                    val analyticsAction: AnalyticsEvent.Action? = when(mode) {
                        Glp1NutritionMode.GLP -> null
                        Glp1NutritionMode.POINTS -> Glp1Analytics.nutritionDashboardSwipeToPointsAction
                    }

                    analyticsAction?.takeIf { !isInitialPage }?.let {
                        analytics.track(it, screenData)
                    }
                    // Cleared after the first emission whatever the mode is. Starting on POINTS is
                    // not tracked, but a later swipe back to POINTS is.
                    isInitialPage = false
                }
        }

        Glp1Dashboard(
            modifier = modifier,
            additionalContent = {
                if (nutritionModes.size > 1) {
                    CarouselPagination(pagerState, theme = pagerTheme)
                }

                GuidanceBanner(
                    slugs = when (nutritionMode) {
                        Glp1NutritionMode.GLP -> setOf(
                            GuidanceSlug.GLP1_POINTS_NUTRITION
                        )
                        else -> setOf()
                    },
                    modifier = Modifier.padding(
                        start = Spacing16.dimen,
                        end = Spacing16.dimen,
                        bottom = Spacing16.dimen
                    ),
                    notchConfig = NotchConfig(
                        position = GuidanceBannerNotchPosition.TOP_LEFT
                    ),
                    borderType = GuidanceBannerBorderType.SOLID
                )
            },
            content = {
                HorizontalPager(
                    count = nutritionModes.size,
                    state = pagerState
                ) { page ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Page indexes are below count, which is the list size, so this lookup
                        // stays within range.
                        pagerContent(data, nutritionModes[page])
                    }
                }
            }
        )

        // Adds fixed spacing below the dashboard card.
        Spacer(size = Spacing12)
    }

    /**
     * Shows a text button that opens the nutrition dashboard info page in an in-app web view.
     */
    @Composable
    fun Link() {
        val analytics = com.belvarex.glp1.analytics
        val screenData = LocalAnalyticsScreenData.current
        val context = LocalContext.current
        val nutritionDashboardInfoUrl = stringResource(id = R.string.glp1_nutrition_dashboard_link_url)

        TextButton(
            text = stringResource(id = R.string.glp1_nutrition_dashboard_link_text),
            size = ButtonSize.SMALL,
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            onClick = {
                analytics.track(Glp1Analytics.nutritionDashboardInfoClickAction, screenData)
                context.startActivity(
                    CustomWebViewActivity.getIntent(context, nutritionDashboardInfoUrl)
                )
            }
        )
    }

}
