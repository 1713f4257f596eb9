/*
 * Builds the activity's root Compose content: it tints the status bar, binds the activity-scoped
 * view model, then renders the currently selected tab.
 */
package com.belvarex.workshopfinder.presentation.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.components.workshopFinderColors
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

internal class WorkshopFinderActivityContent(
    private val activity: WorkshopFinderActivity,
) {
    @Composable
    internal fun Content() {
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(
            color = WWTheme.workshopFinderColors.headerBgColor
        )

        // Runs on every recomposition, but the activity-scoped view model is the same instance
        // each time; it must be set before the next line reads it.
        activity.viewModel = mavericksActivityViewModel<WorkshopFinderViewModel, State>()

        // Collects only selectedTab, so setupSelectedTab is handed a new value only when that
        // field of State changes.
        val selectedTab by activity.viewModel.collectAsState(State::selectedTab)
        activity.apply { setupSelectedTab(selectedTab) }
    }
}
