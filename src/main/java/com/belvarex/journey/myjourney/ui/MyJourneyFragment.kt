/*
 * Hosts the My Journey screen as Compose content inside a fragment. Dependencies are injected in
 * onCreate, before any view is built. The composition first gets MyJourneyViewModel and
 * initializes its tabs. It then applies the deep link arguments (selected tab and weekly report
 * date) once each. Finally it renders JourneyFragmentContainer with an activity-scoped
 * TrendsViewModel, analytics and that date.
 */
package com.belvarex.journey.myjourney.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import com.airbnb.mvrx.compose.mavericksActivityViewModel as activityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.journey.R
import com.belvarex.journey.common.JourneySingleton
import com.belvarex.journey.myjourney.presentation.Action
import com.belvarex.journey.myjourney.presentation.MyJourneyViewModel
import com.belvarex.journey.myjourney.presentation.State
import com.belvarex.theme.WWTheme
import com.belvarex.trends.presentation.TrendsViewModel
import com.belvarex.trends.presentation.State as TrendsState

class MyJourneyFragment : BaseFragment(), HasAnalytics {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onCreateView, so injected members are ready when composition
        // starts.
        JourneySingleton.instance.getComponent(requireContext()).inject(this)
    }

    override val analytics: Analytics
        get() = this.getAppComponent().analytics()

    override val screenName: ScreenName
        get() = ScreenName("trends")

    companion object {
        // Keys must stay equal to the private constants below, or onCreateView will not find the
        // values; null values are stored as well.
        fun arguments(selectedTab: String?, trendsDate: String?) = bundleOf(
            "myjourney_deeplink_selected_tab" to selectedTab,
            "trends_weekly_report_date" to trendsDate
        )
        private const val ARG_SELECTED_TAB = "myjourney_deeplink_selected_tab"
        private const val TRENDS_DEEPLINK_WEEKLY_DATE_ARG = "trends_weekly_report_date"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {

                // Assigned here rather than at construction, so reading viewModel before the first
                // composition throws UninitializedPropertyAccessException.
                viewModel = mavericksViewModel<MyJourneyViewModel, State>()
                // Dispatched directly in composition, not in an effect, so it runs again whenever
                // this content recomposes.
                viewModel.dispatch(Action.InitializeTabs)

                // Deep link arguments are removed once they have been read
                arguments?.getString(ARG_SELECTED_TAB)?.let { tabName ->
                    if (tabName.isNotEmpty()) {
                        // An empty tab name selects nothing, yet the key is still removed below.
                        viewModel.dispatch(Action.SelectTabByName(tabName))
                    }
                    // Without removal, a later recomposition would reapply the deep-linked tab
                    // over the user's own choice.
                    arguments?.remove(ARG_SELECTED_TAB)
                }

                // Null when the argument was never given or was already consumed by an earlier
                // composition.
                val trendsPreviousWeekReportDate =
                    arguments?.getString(TRENDS_DEEPLINK_WEEKLY_DATE_ARG)?.also {
                        arguments?.remove(TRENDS_DEEPLINK_WEEKLY_DATE_ARG)
                    }

                WWTheme {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Scoped to the activity, so this instance is shared with other screens of
                        // the same activity.
                        val trendsViewModel = activityViewModel<TrendsViewModel, TrendsState>()

                        JourneyFragmentContainer(
                            trendsViewModel,
                            LocalContext.current.getAppComponent().analytics(),
                            trendsPreviousWeekReportDate
                        )
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Set the action bar title
        requireActivity().title = getString(R.string.my_progress_header)
    }

    lateinit var viewModel : MyJourneyViewModel

}
