package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.belvarex.analytics.Analytics
import com.belvarex.diabetes.R
import com.belvarex.diabetes.glucometrics.presentation.GlucometricsViewModel

/**
 * A lambda that defines the items to be displayed in the LazyColumn of the GlucometricsScreen.
 * This class is responsible for creating the UI for each section of the screen.
 */
internal class GlucometricsScreenItems(
    private val stateDelegate: State<com.belvarex.diabetes.glucometrics.presentation.State>,
    private val viewModel: GlucometricsViewModel,
    private val analytics: Analytics
) : (LazyListScope) -> Unit {
    /**
     * Items render in this order: header, status, a fixed spacer, the chart, then the no-data
     * item. Each one reads the same state delegate, so every item recomposes from one shared
     * state.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            DailyTirItem(stateDelegate)(this)
        }

        lazyColumn.item {
            Last14DaysSummaryItem(stateDelegate)(this)
        }

        lazyColumn.item {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.med)))
        }

        // The chart and no-data items get stable keys; the first three items have none and are
        // tracked only by their position, so inserting an item above them shifts their identity.
        lazyColumn.item(key = "chart_with_header_item") {
            ChartWithTooltipItem(stateDelegate, viewModel, analytics)(this)
        }

        lazyColumn.item(key = "no_data_item") {
            NoDataItem(stateDelegate)(this)
        }
    }
}
