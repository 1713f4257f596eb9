/*
 * Lays out one tab screen as a full-size column, with the header tabs on top and then the content
 * for the tab passed in.
 */
package com.belvarex.workshopfinder.presentation.ui.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.workshopfinder.presentation.ui.components.WSFHeaderTabs
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderTab

internal class WorkshopFinderActivitySelectedTabContent(
    private val selectedTab: WorkshopFinderTab,
    private val activity: WorkshopFinderActivity,
) {
    @Composable
    internal fun Content() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clicking a tab only dispatches SelectTab; the tab shown still comes from the
            // constructor argument, and the lambda's parameter shadows that field.
            WSFHeaderTabs(selectedTab, { selectedTab -> activity.viewModel.dispatch(Action.SelectTab(selectedTab)) })
            // apply puts the activity in scope so its SelectedTabContent member runs with the same
            // view model the header dispatches to.
            activity.apply { SelectedTabContent(selectedTab, activity.viewModel) }
        }
    }
}
