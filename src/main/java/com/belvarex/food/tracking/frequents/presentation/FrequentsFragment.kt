/*
 * Shows the frequently tracked food items for one time of day as a refreshable, paged list in a
 * unidirectional loop. Pull-to-refresh and "see more" taps are sent to the view model as actions.
 * Each state the view model emits is drawn into the refresh spinner and the adapter. The time of
 * day comes from the fragment arguments set by newInstance and is passed into the module that
 * builds the view model. Tapping an item opens the food details screen.
 */
package com.belvarex.food.tracking.frequents.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.tracking.frequents.di.FrequentsModule
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment

class FrequentsFragment : BaseFragment() {
    /**
     * Created with the fragment, so the same adapter is reattached whenever the view is recreated.
     */
    private val frequentsAdapter = FrequentsAdapter(::seeMoreClicked, ::itemClicked)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.view_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupViewModel()
    }

    private fun getTimeOfDay(): TimeOfDay {
        // Falls back to ANYTIME when there are no arguments or the key is absent. The key must
        // match the one written in newInstance.
        return arguments?.getSerializable("TIME_OF_DAY") as TimeOfDay? ?: TimeOfDay.ANYTIME
    }

    /**
     * ViewModelProvider only calls the factory when this fragment has no FrequentsViewModel yet,
     * so the component is built once per owner.
     */
    private fun createFrequentsViewModel(): FrequentsViewModel = FoodSingleton.getComponent(requireContext())
        .plusFrequentsComponent(FrequentsModule(getTimeOfDay()))
        .let { FrequentsViewModelFactory(it) }
        .let { ViewModelProvider(this, it).get(FrequentsViewModel::class.java) }

    /**
     * Lazy, so context and arguments are first read in setupViewModel, after the view exists.
     */
    private val viewModel: FrequentsViewModel by lazy { createFrequentsViewModel() }

    private fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.listViewRecycler).adapter = frequentsAdapter

        requireView().findViewById<SwipeRefreshLayout>(R.id.listViewRefreshLayout).setOnRefreshListener {
            viewModel.dispatch(FrequentsAction.Refresh)
        }
    }

    private fun setupViewModel() {
        // Observing with the view's lifecycle owner ties updates to the view, not the fragment.
        viewModel.observableState.observe(viewLifecycleOwner, Observer { renderState(it) })
        // Runs on every view creation, so coming back to this fragment reloads the list.
        viewModel.dispatch(FrequentsAction.DownloadFrequents)
    }

    private fun renderState(state: FrequentsState?) {
        // Null states are ignored, and the list keeps its last contents.
        if (state == null) return
        // Bound to isLoading, so the spinner a pull starts stops once loading ends.
        requireView().findViewById<SwipeRefreshLayout>(R.id.listViewRefreshLayout).isRefreshing = state.isLoading
        frequentsAdapter.updateItems(state.frequentFoodItems, state.moreAvailable)
    }

    private fun seeMoreClicked() {
        viewModel.dispatch(FrequentsAction.ShowNextPage)
    }

    private fun itemClicked(frequentItem: TrackedItem) {
        // With no attached activity the tap is ignored.
        activity?.also { activity ->
            Arguments(
                id = frequentItem.id,
                version = frequentItem.versionId,
                sourceType = frequentItem.sourceType,
                ingredientType = IngredientType.get(activity),
                tabSelectedToTrack = FoodOmnitureConstants.TabSelectionType.NA,
                originPath = FoodOmnitureConstants.PathTakenToTrack.CALCULATOR
            ).run { FoodDetailsActivity.startWith(activity, this, 1500) }
        }
    }

    /**
     * Left empty, so this screen reports no page name.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {}

    companion object {
        /**
         * Arguments outlive fragment recreation, so the time of day survives it.
         */
        fun newInstance(timeOfDay: TimeOfDay) = FrequentsFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("TIME_OF_DAY", timeOfDay)
            arguments = bundle
        }
    }
}
