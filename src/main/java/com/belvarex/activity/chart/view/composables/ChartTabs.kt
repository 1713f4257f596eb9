/*
 * Shows a header and a card holding a three-tab segmented picker (weeklies, steps, minutes) over
 * one set of weekly chart data. Incoming State is copied into remembered local values only when it
 * is State.LoadedActivities, so any other state leaves the last loaded data on screen. Each tab
 * builds ActivityChartTabContent from the same list, total and target, and the tabs differ only in
 * their ChartMode. The selected index comes from tabIndex(state.mode), and taps go straight to
 * onTabChanged.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.activity.R
import com.belvarex.activity.analytics.ActivityAnalytics
import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.chart.presentation.State
import com.belvarex.activity.chart.utils.tabIndex
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun BDSWeeklyActivityCard(
    state: State,
    activityAnalytics: ActivityAnalytics,
    onTabChanged: (tabIndex: Int) -> Unit,
) {
    val fillCardColor = WWTheme.systemTokens.fillCard.colorRef
    // remember has no key, so CardColors is built from fillCardColor on the first composition only
    // and then kept across recompositions. All four color slots, enabled and disabled, get the
    // same fill color.
    val cardColors by remember {
        mutableStateOf(
            CardColors(
                containerColor = fillCardColor,
                contentColor = fillCardColor,
                disabledContainerColor = fillCardColor,
                disabledContentColor = fillCardColor,
            )
        )
    }

    // Defaults shown until the first loaded state arrives: a "0" total, the first tab selected, an
    // empty chart list and a zero daily target.
    var formattedWeeklyTotal by remember { mutableStateOf("0") }
    var loadedTargetIndex by remember { mutableIntStateOf(0) }
    var loadedActivities by remember { mutableStateOf(listOf<ChartItem>()) }
    var dailyTarget by remember { mutableFloatStateOf(0f) }

    // Copy the values of a loaded state into the local state shown by the tabs.
    LaunchedEffect(state, onTabChanged) {
        if (state is State.LoadedActivities) {
            formattedWeeklyTotal = state.formattedWeeklyTotal
            // The index from tabIndex must match the tab order in items below. For example, a mode
            // that maps to 1 selects the steps tab.
            loadedTargetIndex = tabIndex(state.mode)
            loadedActivities = state.activities
            dailyTarget = state.target
        }
    }

    // The screen lambda reads loadedActivities, formattedWeeklyTotal and dailyTarget from the
    // remembered state. A later loaded state therefore reaches the tab content without rebuilding
    // this Tab.
    val activitiesTabItem = Tab(
        title = stringResource(R.string.chart_tab_weeklies),
        screen = {
            ActivityChartTabContent(
                chartItems = loadedActivities,
                weeklyTotal = formattedWeeklyTotal,
                chartMode = ChartMode.WEEKLIES,
                dailyTarget = dailyTarget,
                activityAnalytics = activityAnalytics,
            )
        }
    )

    val stepsTabItem = Tab(
        title = stringResource(R.string.chart_tab_steps),
        screen = {
            ActivityChartTabContent(
                chartItems = loadedActivities,
                weeklyTotal = formattedWeeklyTotal,
                chartMode = ChartMode.STEPS,
                dailyTarget = dailyTarget,
                activityAnalytics = activityAnalytics,
            )
        }
    )

    val minutesTabItem = Tab(
        title = stringResource(R.string.chart_tab_minutes),
        screen = {
            ActivityChartTabContent(
                chartItems = loadedActivities,
                weeklyTotal = formattedWeeklyTotal,
                chartMode = ChartMode.MINUTES,
                dailyTarget = dailyTarget,
                activityAnalytics = activityAnalytics,
            )
        }
    )

    // The list order sets the picker indexes: 0 is weeklies, 1 is steps and 2 is minutes. Both
    // selectedTabIndex and the index passed to onTabChanged refer to this order.
    val items = persistentListOf(activitiesTabItem, stepsTabItem, minutesTabItem)

    Column(
        modifier = Modifier.padding(horizontal = Spacing16.dimen)
    ) {
        WWText(
            text = stringResource(R.string.chart_header_title),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall
        )

        Card(
            modifier = Modifier.padding(bottom = Spacing12.dimen, top = Spacing8.dimen),
            shape = WWShape.RoundedCornerShape(radius = Radius.Medium).shape,
            colors = cardColors
        ) {
            Box(
                modifier = Modifier.padding(top = Spacing16.dimen)
            ) {
                // A tap is only forwarded to onTabChanged. loadedTargetIndex changes only when the
                // effect above copies the mode from a new State.LoadedActivities, not on the tap
                // itself.
                SegmentedPicker(
                    tabs = items,
                    type = SegmentedPickerType.Primary.Light,
                    contentPadding = WWPaddingValues(all = Spacing16),
                    selectedTabIndex = loadedTargetIndex,
                    onTabSelected = onTabChanged
                )
            }
        }
    }
}
