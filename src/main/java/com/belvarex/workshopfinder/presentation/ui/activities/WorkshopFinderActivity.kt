/*
 * Shows the workshop finder inside WWTheme and switches between the in-person and virtual screens
 * by tab. onCreate hands the activity to WorkshopFinderActivityContent. setupSelectedTab passes
 * the tab and the activity to WorkshopFinderActivitySelectedTabContent, and SelectedTabContent
 * maps a tab to its screen. getZipCode asks the viewModel field for the user's zip code.
 */
package com.belvarex.workshopfinder.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.airbnb.mvrx.MavericksView
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.screens.InPersonWsfScreen
import com.belvarex.workshopfinder.presentation.ui.screens.VirtualWorkshopFinderScreen
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderTab
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

/** The workshop finder: in-person and virtual tabs on one activity-scoped view model. */
class WorkshopFinderActivity : ComponentActivity(), MavericksView {

    /**
     * Not assigned in onCreate; any read before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WorkshopFinderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { WWTheme { WorkshopFinderActivityContent(this).Content() } }
    }

    override fun invalidate() = Unit

    @Composable
    internal fun setupSelectedTab(selectedTab: WorkshopFinderTab) {
        WorkshopFinderActivitySelectedTabContent(selectedTab, this).Content()
    }

    @Composable
    internal fun SelectedTabContent(selectedTab: WorkshopFinderTab, viewModel: WorkshopFinderViewModel) {
        // Both tabs draw their screens from the same view model passed in here.
        when (selectedTab) {
            WorkshopFinderTab.IN_PERSON -> InPersonWsfScreen(viewModel)
            WorkshopFinderTab.VIRTUAL -> VirtualWorkshopFinderScreen(viewModel)
        }
    }

    /**
     * Dispatches through the lateinit viewModel field, so the field must be set before this is
     * called.
     */
    internal fun getZipCode() = viewModel.dispatch(Action.GetUserZipCode)

    companion object {
        // Adds no extras to the intent.
        fun getIntent(context: Context): Intent = Intent(context, WorkshopFinderActivity::class.java)
    }
}
