/*
 * Draws a daily nutrition dashboard that switches between a GLP rings view and a points dashboard.
 * CombinedNutritionDashboard collects nutrition state from Glp1NutritionViewModel and asks it to
 * refresh the animated data whenever the raw data changes. It then gives Glp1NutritionDashboard a
 * content lambda that picks rings or points by mode. The public PointsDashboardBDSItemView gathers
 * state from four view models and dispatches a Load action when the date or summary changes. It
 * hands plain values to a private overload that draws either the error view or the summary,
 * guidance banner and streak item, and retry reuses the same Load dispatch.
 */
package com.belvarex.myday.refresh.ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.contextualonboarding.ui.GuidanceBannerNotchPosition
import com.belvarex.contextualonboarding.ui.NotchConfig
import com.belvarex.contextualonboarding.ui.GuidanceBanner
import com.belvarex.designsystem.pagination.PaginationTheme
import com.belvarex.foundation_data.Produce
import com.belvarex.functional.withScale
import com.belvarex.glp1.common.Glp1RingsWithLegend
import com.belvarex.glp1.model.GoalValues
import com.belvarex.glp1.nutrition.Glp1NutritionMode
import com.belvarex.glp1.nutrition.Glp1NutritionViewModel
import com.belvarex.glp1.nutrition.dashboard.Glp1NutritionDashboard
import com.belvarex.glp1.nutrition.model.NutritionData
import com.belvarex.glp1.nutrition.model.NutritionGoal
import com.belvarex.myday.R
import com.belvarex.myday.plugin.LocalIsCombinedGlpEnabled
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.presentation.PointsDashboardViewModel
import com.belvarex.myday.refresh.presentation.StreakItemViewModel
import com.belvarex.myday.refresh.ui.compose.shared.ItemErrorView
import com.belvarex.myday.refresh.uimodel.PointsDashboardUiModel
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.streaks.presentation.status.model.StreakStatusUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.tutorial.model.GuidanceSlug
import java.math.RoundingMode

/**
 * Host for both nutrition modes. isGlpEnabled is only passed through to Glp1NutritionDashboard,
 * while the background follows LocalIsCombinedGlpEnabled instead.
 */
@Composable
internal fun CombinedNutritionDashboard(
    isGlpEnabled: Boolean,
    modifier: Modifier = Modifier,
    pointsViewModel: PointsDashboardViewModel = mavericksActivityViewModel(),
    glp1ViewModel: Glp1NutritionViewModel = viewModel(factory = Glp1NutritionViewModel.Factory),
    datePickerViewModel: AppIADatePickerViewModel = mavericksActivityViewModel(),
) {
    // Each of these three state reads recomposes the dashboard when its flow emits.
    val nutritionData: NutritionData by glp1ViewModel.nutritionData.collectAsState()
    val nutritionAnimation: NutritionData by glp1ViewModel.nutritionDataAnimated.collectAsState()
    val nutritionInput: Glp1NutritionMode by glp1ViewModel.nutritionMode.collectAsState()

    // Keyed on the raw data, so every new value cancels and relaunches this effect, and the view
    // model rebuilds the animated copy from it.
    LaunchedEffect(nutritionData) {
        glp1ViewModel.updateNutritionAnimation()
    }

    // In inspection mode the raw data is shown directly instead of the animated copy.
    val isPreview = LocalInspectionMode.current

    // The light background is used when the combined GLP flag is set, and the dark one otherwise.
    val backgroundColor = if (LocalIsCombinedGlpEnabled.current) {
        WWTheme.systemTokens.bgLight.colorRef
    } else {
        WWTheme.systemTokens.bgDark.colorRef
    }

    // The caller's modifier comes first, and the full width, wrapped height and background are
    // chained after it.
    Column(
        modifier = modifier.then(
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor)
        )
    ) {
        // The trailing lambda gets the data and mode chosen by the dashboard. Its nutritionData
        // parameter shadows the outer state value.
        Glp1NutritionDashboard(
            isGlpEnabled = isGlpEnabled,
            data = if (isPreview) nutritionData else nutritionAnimation,
            pagerTheme = PaginationTheme.BLURPLE,
            nutritionMode = nutritionInput,
            onNutritionModeChanged = glp1ViewModel::setNutritionMode,
        ) { nutritionData, inputMode ->
            when (inputMode) {
                // The rings show every goal in the data, each adjusted only when it is PRODUCE.
                Glp1NutritionMode.GLP -> {
                    Glp1RingsWithLegend(
                        nutritionData.map { (goal, goalValues) ->
                            // Produce is shown as a whole number on the rings
                            val values = when (goal) {
                                // The current produce value is converted to its default unit and
                                // scaled to zero decimals with HALF_DOWN, so 2.5 becomes 2 and 2.6
                                // becomes 3. The target is passed on unchanged, but it must be a
                                // Produce or the cast throws.
                                NutritionGoal.PRODUCE -> GoalValues(
                                    goalValues.date,
                                    Produce(
                                        goalValues.currentValue.convertToDefault()
                                            .withScale(0, RoundingMode.HALF_DOWN)
                                            .toDouble()
                                    ),
                                    goalValues.targetValue as Produce,
                                )

                                else -> goalValues
                            }
                            // Each goal becomes one ring entry, labelled by its display data.
                            Glp1RingsWithLegend.Data(goal.displayData, values)
                        }
                    )
                    // The link is placed below the rings, only in GLP mode.
                    Glp1NutritionDashboard.Link()
                }

                // Points mode reuses the stateful item view and shares this dashboard's points and
                // date picker view models. The food and streak view models fall back to their
                // defaults.
                Glp1NutritionMode.POINTS -> {
                    PointsDashboardBDSItemView(
                        viewModel = pointsViewModel,
                        datePickerViewModel = datePickerViewModel
                    )
                }

                else -> {
                }
            }
        }
    }
}

/**
 * Stateful entry point. It reads the view models and forwards plain values to the private
 * overload.
 */
@Composable
internal fun PointsDashboardBDSItemView(
    modifier: Modifier = Modifier,
    showErrorState: Boolean = false,
    context: Context = LocalContext.current,
    viewModel: PointsDashboardViewModel = mavericksActivityViewModel(),
    datePickerViewModel: AppIADatePickerViewModel = mavericksActivityViewModel(),
    myDayFoodViewModel: MyDayMoleFoodViewModel = foodTabViewModel(),
    streakViewModel: StreakItemViewModel = mavericksActivityViewModel(),
) {
    // Only the pointsDashboardUiModel field is selected, so other changes to the Mavericks state
    // don't recompose this read. It stays null until the state holds a model.
    val uiModel: PointsDashboardUiModel? by viewModel.collectAsState(PointsDashboardViewModel.State::pointsDashboardUiModel)
    // The selected date appears here only as an effect key below.
    val selectedInstantDate by datePickerViewModel.selectedDate.collectAsState()
    val myDaySummary: MyDaySummary? by myDayFoodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)
    val streakData: StreakStatusUiModel? by streakViewModel.collectAsState(StreakItemViewModel.State::streakData)
    // Keyed on the selected date and the summary. A summary arriving later restarts this effect, and
    // a null summary dispatches nothing.
    LaunchedEffect(selectedInstantDate, myDaySummary) {
        myDaySummary?.let { myDaySummary ->
            viewModel.dispatch(PointsDashboardViewModel.Action.Load(myDaySummary))
        }
    }

    // The retry lambda repeats the Load dispatch for the current summary, and does nothing while
    // the summary is null.
    PointsDashboardBDSItemView(
        uiModel = uiModel,
        showErrorState = showErrorState,
        context = context,
        modifier = modifier,
        streakData = streakData,
    ) {
        myDaySummary?.let { myDaySummary ->
            viewModel.dispatch(PointsDashboardViewModel.Action.Load(myDaySummary))
        }
    }
}

/**
 * Stateless overload. It draws only from its arguments, which keeps it usable without view models.
 */
@Composable
private fun PointsDashboardBDSItemView(
    uiModel: PointsDashboardUiModel?,
    modifier: Modifier = Modifier,
    showErrorState: Boolean = false,
    context: Context = LocalContext.current,
    streakData: StreakStatusUiModel? = null,
    onRetry: () -> Unit = {},
) {
    // Same light/dark choice as the combined dashboard. It is applied only to the inner content
    // column, while the outer column always uses the contentBackground color resource.
    val backgroundColor = if (LocalIsCombinedGlpEnabled.current) {
        WWTheme.systemTokens.bgLight.colorRef
    } else {
        WWTheme.systemTokens.bgDark.colorRef
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.testTag("points_dashboard_view")
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.contentBackground))
    ) {
        // When showErrorState is true, the error view replaces all content, including the summary
        // and streak.
        when (showErrorState) {
            true -> ItemErrorView(onRetry)
            else -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
                    .background(backgroundColor)
            ) {
                // The summary view is drawn even when uiModel is null, so it must handle a missing
                // model itself.
                PointsDashboardBDSSummaryView(
                    uiModel = uiModel,
                    modifier = Modifier.testTag("points_dashboard_summary_view"))

                // The guidance banner needs a non-null model whose hasData is true. It is offered
                // the two weeklies slugs and points its notch to the top left.
                uiModel?.let {
                    if (it.hasData) {
                        GuidanceBanner(
                            modifier = Modifier.padding(
                                horizontal = Spacing16.dimen
                            ),
                            slugs = setOf(
                                GuidanceSlug.WEEKLIES_ADDED_ROLLOVER,
                                GuidanceSlug.WEEKLIES_ADDED_ACTIVITY,
                            ),
                            context = context,
                            notchConfig = NotchConfig(
                                GuidanceBannerNotchPosition.TOP_LEFT
                            )
                        )
                    }
                }
                // The streak item is drawn only once streak data exists. Its bottom padding is 12
                // in combined GLP mode, where the GLP dashboard wraps this view, and 32 otherwise.
                streakData?.let {
                    StreakItemView(
                        modifier = Modifier.padding(
                            top = Spacing16.dimen,
                            bottom = if (LocalIsCombinedGlpEnabled.current) {
                                Spacing12.dimen
                            } else {
                                Spacing32.dimen
                            }
                        ),
                        streakStatusUiModel = it,
                    )
                }
            }
        }
    }
}
