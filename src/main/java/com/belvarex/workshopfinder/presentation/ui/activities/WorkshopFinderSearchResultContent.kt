package com.belvarex.workshopfinder.presentation.ui.activities

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.components.getWorkshopFinderColors
import com.belvarex.workshopfinder.presentation.ui.screens.WorkshopFinderSearchResultScreen
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

// Content set by the activity: colors the status bar, binds the activity-scoped view model
// and shows the results for the zip code passed in the intent.
internal class WorkshopFinderSearchResultContent(private val activity: WorkshopFinderSearchResultActivity) {

    @Composable
    operator fun invoke() {
        val statusBar = rememberSystemUiController()
        // Matches the status bar to the header background.
        statusBar.setStatusBarColor(getWorkshopFinderColors(WWTheme).headerBgColor)
        // A missing "ZipCode" extra becomes an empty string, so a SetZipCode action is always
        // dispatched.
        val zipcode = activity.intent.getStringExtra("ZipCode") ?: ""
        // The view model is activity-scoped, so the activity field and the screen share one
        // instance.
        activity.viewModel = mavericksActivityViewModel<WorkshopFinderViewModel, State>()
        activity.viewModel.dispatch(Action.SetZipCode(zipcode))
        WorkshopFinderSearchResultScreen(activity.viewModel)
    }
}
