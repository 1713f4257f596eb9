/*
 * Shows the wins summary for one week, either the previous or the current one, chosen by a
 * WeeklyWinsUiType read from the fragment arguments. After the view is created, it installs the
 * list adapter and then observes the state of a WellnessWinsViewModel shared with the parent
 * fragment, rendering each non-null state. A wins state hides the loading shimmer, formats the
 * week's date range and chooses a switcher child: the new-user message or the dashboard list. An
 * error state only stops the shimmer.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.wellnesswins.presentation.State
import com.belvarex.rewards.wellnesswins.presentation.WellnessWinsUserState
import com.belvarex.rewards.wellnesswins.presentation.WellnessWinsViewModel
import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsSummaryUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.WellnessWinsUiModel

import kotlinx.android.synthetic.main.fragment_weekly_wins_summary.*

import net.danlew.android.joda.DateUtils

class WeeklyWinsSummaryFragment : BaseFragment() {

    private var wellnessWinsViewModel: WellnessWinsViewModel? = null

    /**
     * Read lazily on first render. A missing argument, or one that is not a WeeklyWinsUiType,
     * throws IllegalArgumentException, so instances must be built through newInstance.
     */
    private val weeklyWinsUiType by lazy {
        arguments?.get("weeklyWinsUiType") as? WeeklyWinsUiType
            ?: throw IllegalArgumentException()
    }

    companion object {
        fun newInstance(weeklyWinsUiType: WeeklyWinsUiType): WeeklyWinsSummaryFragment {
            val args = Bundle()
            // The key must match the one the lazy property reads back; an enum value can be stored
            // as Serializable.
            args.putSerializable("weeklyWinsUiType", weeklyWinsUiType)
            return WeeklyWinsSummaryFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weekly_wins_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWeeklyWinsProgressAdapter()
        // Scoping to parentFragment gives this fragment the same view model instance as its parent
        // and sibling fragments. The !! throws if this fragment is not nested in another fragment.
        // The adapter is set beforehand because renderWinsDashboard casts it.
        wellnessWinsViewModel = ViewModelProvider(parentFragment!!)[WellnessWinsViewModel::class.java].apply {
            // Observing with the view lifecycle as owner removes the observer when the view is
            // destroyed, so render only touches views of the current view.
            this.observableState.observe(viewLifecycleOwner, Observer { state ->
                state?.let {
                    render(it)
                }
            })
        }
    }

    private fun setWeeklyWinsProgressAdapter() {
        weeklyWinsRecyclerView.adapter = WeeklyWinsProgressAdapter(requireContext())
    }

    private fun render(state: State) {
        // Any other state is ignored and leaves the views as they are.
        when (state) {
            is State.WellnessWins -> renderWellnessWins(state.wellnessWinsUiModel)
            is State.WellnessWinsError -> renderWellnessWinsError()
            else -> {}
        }
    }

    private fun renderWellnessWins(wellnessWinsUiModel: WellnessWinsUiModel) {
        showWeeklyWinsSummary()
        val weeklyWinsUiModel =
            when (weeklyWinsUiType) {
                WeeklyWinsUiType.PREVIOUS_WEEK -> {
                    wellnessWinsUiModel.previousWeeklyWinsSummaryUiModel
                }
                WeeklyWinsUiType.CURRENT_WEEK -> {
                    wellnessWinsUiModel.currentWeeklyWinsSummaryUiModel
                }
            }
        val weekDateStartTime = weeklyWinsUiModel.weekDateRange.first
        val weekDateEndTime = weeklyWinsUiModel.weekDateRange.second
        // 16 is the FORMAT_SHOW_DATE flag
        weekDateRangeText.text = DateUtils.formatDateRange(requireContext(), weekDateStartTime, weekDateEndTime, 16)
        // A NEW_USER sees a message for the previous week and the dashboard for the current week.
        // An EXISTING_USER always sees the dashboard. Any other user state changes nothing beyond
        // the hidden shimmer and the date text.
        when (wellnessWinsUiModel.userState) {
            WellnessWinsUserState.NEW_USER -> {
                renderNewUserState(weeklyWinsUiModel)
            }
            WellnessWinsUserState.EXISTING_USER -> {
                renderWinsDashboard(weeklyWinsUiModel)
            }
            else -> {
                //no-op
            }
        }
    }

    private fun showWeeklyWinsSummary() {
        weeklyWinsLoadingContainer.stopShimmer()
        weeklyWinsLoadingContainer.visibility = View.GONE
    }

    private fun renderNewUserState(weeklyWinsSummaryUiModel: WeeklyWinsSummaryUiModel) {
        when (weeklyWinsUiType) {
            WeeklyWinsUiType.PREVIOUS_WEEK -> {
                renderNewUserWinsDashboard()
            }
            WeeklyWinsUiType.CURRENT_WEEK -> {
                renderWinsDashboard(weeklyWinsSummaryUiModel)
            }
        }
    }

    private fun renderNewUserWinsDashboard() {
        // Child 1 is the new-user message and child 0 is the dashboard. The child is assigned only
        // when it differs from the one already shown.
        if (weeklyWinsSummarySwitcher.displayedChild != 1) {
            weeklyWinsSummarySwitcher.displayedChild = 1
        }
        newUserWinsMessage.text = getString(R.string.new_user_past_weekly_summary)
    }

    private fun renderWinsDashboard(winsDashboardUiModel: WeeklyWinsSummaryUiModel) {
        if (weeklyWinsSummarySwitcher.displayedChild != 0) {
            weeklyWinsSummarySwitcher.displayedChild = 0
        }
        // With no engagement items the adapter keeps whatever it showed before, so the total is
        // never shown alone. For example, three engagement items become four rows, with the weekly
        // total appended last.
        if (winsDashboardUiModel.weekEngagementUiModels.isNotEmpty()) {
            val weeklyWinsUiModels =
                winsDashboardUiModel.weekEngagementUiModels.plus(winsDashboardUiModel.weekTotalWinsUiModel)
            (weeklyWinsRecyclerView.adapter as WeeklyWinsProgressAdapter).swapItems(weeklyWinsUiModels)
        }
    }

    private fun renderWellnessWinsError() {
        // Unlike showWeeklyWinsSummary, this leaves the loading container visible; it only stops
        // its animation.
        weeklyWinsLoadingContainer.stopShimmer()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {

    }
}
