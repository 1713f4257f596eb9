/*
 * Shows a summary of the user's engagement tiles and a total-wins header, driven by the observable
 * state of WinsDashboardSummaryViewModel. On start it dispatches a load action seeded with tiles
 * saved as JSON in user preferences at the last stop, and on stop it writes the current state's
 * tiles back under the same key. Each state is rendered into a view switcher (content or error), a
 * new-user label, a crossfading total, and the recycler adapter. Tile taps from the adapter route
 * to screens on the parent RewardsNavFragment. Tile animation events pass through a debounced
 * relay before the view model is asked to reorder completed tiles.
 */
package com.belvarex.rewards.trackengagements.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.addDividerDecoration
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.RewardsNavFragment
import com.belvarex.rewards.trackengagements.domain.usecase.GetEngagementsUseCase
import com.belvarex.rewards.trackengagements.presentation.Action
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel
import com.belvarex.rewards.trackengagements.presentation.State
import com.belvarex.rewards.trackengagements.presentation.WinsDashboardSummaryViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.jetbrains.anko.dip

import timber.log.Timber

class WinsDashboardSummaryFragment : BaseFragment() {
    @Inject
    lateinit var getEngagementsUseCase: GetEngagementsUseCase
    @Inject
    lateinit var userPreferencesManager: UserPreferencesManager
    private lateinit var winsDashboardSummaryViewModel: WinsDashboardSummaryViewModel
    /**
     * Built once on first use and used for both reading and writing the preference string, so the
     * stored format always matches what is parsed back.
     */
    private val engagementTileUiModelAdapter: JsonAdapter<List<EngagementTileUiModel>> by lazy {
        val type = Types.newParameterizedType(List::class.java, EngagementTileUiModel::class.java)
        Moshi.Builder().build().adapter<List<EngagementTileUiModel>>(type)
    }
    /**
     * Handed to the adapter, which emits tiles into it. The debounced subscription to it is held
     * in disposables.
     */
    private val trackedTileAnimationRelay = PublishRelay.create<EngagementTileUiModel>()
    /**
     * Cleared, not disposed, in onDestroyView, so it stays usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wins_dashboard_summary, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated, because the view model factory needs
        // getEngagementsUseCase. context!! throws if the fragment is not attached.
        RewardsSingleton.getInstance().getComponent(context!!).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel()
        // The state observer is registered first. LiveData delivers only once the view lifecycle
        // is started, and by then the adapter below is attached.
        val engagementsRecyclerView = requireView().findViewById<RecyclerView>(R.id.engagementsRecyclerView)
        setTrackEngagementsRecyclerView(engagementsRecyclerView)
        val viewOfferContainer = requireView().findViewById<ConstraintLayout>(R.id.trackEngagementsContainer)
        viewOfferContainer.setOnClickListener {
            startActivity(Intent(requireActivity(), RewardsActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses the tiles stored at the last onStop, or an empty list when nothing was stored.
        winsDashboardSummaryViewModel.dispatch(Action.LoadUserEngagements(retrievePreviousEngagementTiles()))
    }

    /**
     * Gives an empty list when the key is absent, when the JSON decodes to null, or when parsing
     * throws IOException. Other exception types are not caught here.
     */
    private fun retrievePreviousEngagementTiles(): List<EngagementTileUiModel> {
        var engagementTileUiModels: List<EngagementTileUiModel> = emptyList()
        try {
            userPreferencesManager.getString("previousEngagementTiles", null)?.let {
                engagementTileUiModels = engagementTileUiModelAdapter.fromJson(it) ?: emptyList()
            }
        } catch (e: IOException) {
            Timber.e(e, "failed to parse previous engagement tiles from user prefs")
        }
        return engagementTileUiModels
    }

    override fun onStop() {
        super.onStop()
        storePreviousEngagementTiles()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun storePreviousEngagementTiles() {
        val state = winsDashboardSummaryViewModel.observableState.value
        // With no state value yet, an empty list is stored, which Moshi writes as "[]".
        val tilesAsString = engagementTileUiModelAdapter.toJson(state?.engagementTileUiModels ?: emptyList())
        userPreferencesManager.putString("previousEngagementTiles", tilesAsString)
    }

    /**
     * Unlike onStart, this seeds the load with the tiles in the current state rather than the
     * stored ones.
     */
    fun refresh() {
        val state = winsDashboardSummaryViewModel.observableState.value
        winsDashboardSummaryViewModel.dispatch(Action.LoadUserEngagements(state?.engagementTileUiModels ?: emptyList()))
    }

    private fun setViewModel() {
        // The factory ignores aClass and always builds a WinsDashboardSummaryViewModel, so the
        // unchecked cast holds only for that class.
        winsDashboardSummaryViewModel = viewModel(null, WinsDashboardSummaryViewModel::class.java, factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return WinsDashboardSummaryViewModel(null, getEngagementsUseCase) as T
            }
        })

        // Bound to the view lifecycle, so rendering stops with the view. Null states are skipped.
        winsDashboardSummaryViewModel.observableState.observe(viewLifecycleOwner, Observer {
            it?.let {
                render(it)
            }
        })
    }

    /**
     * Looks up the recycler on each access and casts its adapter. This is valid only after
     * setTrackEngagementsRecyclerView has set the adapter.
     */
    private val engagementTilesAdapter: EngagementTilesAdapter
        get() {
            val engagementTilesAdapter = requireView().findViewById<RecyclerView>(R.id.engagementsRecyclerView)
            return engagementTilesAdapter.adapter as EngagementTilesAdapter
        }

    private fun setTrackEngagementsRecyclerView(engagementsRecyclerView: RecyclerView) {
        engagementsRecyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = TrackedCardAnimator().apply {
                moveDuration = 300
            }
            addDividerDecoration(context.dip(8))
            adapter = EngagementTilesAdapter(requireContext(), mutableListOf(), trackedTileAnimationRelay)
            (adapter as? EngagementTilesAdapter)?.subject?.subscribe {
                if (it.completed && it.hasAnimated) {
                    showWinsEarnedScreen(it)
                } else {
                    showCardInteractionScreen(it)
                }
            }
        }
        // Debounce turns a burst into one dispatch. For example, tiles emitted at 0, 100 and 250
        // ms cause a single moveCompletedEngagementTiles call at about 550 ms, after 300 ms with
        // no new emission.
        disposables += trackedTileAnimationRelay.debounce(300, TimeUnit.MILLISECONDS).subscribeBy(
                onNext = {
                    moveCompletedEngagementTiles()
                },
                onError = {
                    Timber.e(it)
                }
        )
    }

    private fun showCardInteractionScreen(engagementTileUiModel: EngagementTileUiModel) {
        // Looks the showcase view up from the root view, not from this fragment's own layout.
        view?.rootView?.findViewById<View>(R.id.showcase_view)?.visibility = View.GONE
        abstractAnalytics.trackActionWithLabel("tiles", engagementTileUiModel.engagementType.getAnalyticLabelTag())
        (parentFragment as? RewardsNavFragment)?.showCardInteractionFragment(engagementTileUiModel)
    }

    private fun showWinsEarnedScreen(engagementTileUiModel: EngagementTileUiModel) {
        view?.rootView?.findViewById<View>(R.id.showcase_view)?.visibility = View.GONE
        abstractAnalytics.trackActionWithLabel("tiles", engagementTileUiModel.engagementType.getAnalyticLabelTag())
        (parentFragment as? RewardsNavFragment)?.showWinsEarnedFragment(engagementTileUiModel)
    }

    /**
     * Does nothing if the view model has no state yet. Otherwise it sends the current tiles back
     * so the view model can reorder them after the animation.
     */
    private fun moveCompletedEngagementTiles() {
        val currentEngagementTileUiModels = winsDashboardSummaryViewModel.observableState.value?.engagementTileUiModels
        currentEngagementTileUiModels?.let {
            winsDashboardSummaryViewModel.dispatch(Action.UpdateEngagementsAfterAnimation(it))
        }
    }

    /**
     * The branch order sets priority. A loading state renders nothing, and isError wins over
     * isMaintenanceError when both are set. The new-user branch leaves the tiles and the total as
     * they were.
     */
    private fun render(state: State) {
        with(state) {
            when {
                isLoading -> Unit
                isError -> showErrorState(false)
                isMaintenanceError -> showErrorState(true)
                isNewUser -> {
                    hideErrorState()
                    requireView().findViewById<TextView>(R.id.totalWinsNewUserLabel).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.totalWinsHeader).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tempTotalWinsHeader).visibility = View.GONE
                }
                else -> {
                    hideErrorState()
                    requireView().findViewById<TextView>(R.id.totalWinsNewUserLabel).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.totalWinsHeader).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tempTotalWinsHeader).visibility = View.VISIBLE
                    renderTrackedEngagements(this)
                    updateTotalWins(totalWins)
                }
            }
        }
    }

    /**
     * Child 1 of the switcher is the error view and child 0 is the content. Only the maintenance
     * case sets the message text, so a plain error shows whatever text the view already holds.
     */
    private fun showErrorState(isMaintenanceError: Boolean) {
        stopLoadingAnimation()

        if (requireView().findViewById<ViewSwitcher>(R.id.winsDashboardSummaryViewSwitcher).displayedChild != 1) {
            requireView().findViewById<ViewSwitcher>(R.id.winsDashboardSummaryViewSwitcher).displayedChild = 1
        }

        if (isMaintenanceError) {
            requireView().findViewById<TextView>(R.id.winsDashboardSummaryErrorMessage).text = getString(R.string.crowdtwist_maintenance)
        }
    }

    private fun hideErrorState() {
        stopLoadingAnimation()

        if (requireView().findViewById<ViewSwitcher>(R.id.winsDashboardSummaryViewSwitcher).displayedChild != 0) {
            requireView().findViewById<ViewSwitcher>(R.id.winsDashboardSummaryViewSwitcher).displayedChild = 0
        }
    }

    /**
     * Uses view?. for the shimmer but requireView() for the switcher, so with no view the shimmer
     * step is skipped and the next line throws.
     */
    private fun stopLoadingAnimation() {
        view?.findViewById<ShimmerFrameLayout>(R.id.loadingWinsDashboardSummaryContainer)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
        requireView().findViewById<ViewSwitcher>(R.id.winsDashboardSummaryViewSwitcher).visibility = View.VISIBLE
    }

    /**
     * Crossfade: the old total is copied into the temp header at full opacity while the main
     * header gets the new text at zero opacity. Over 250 ms the two then swap opacity, so going
     * from 12 to 15 fades "12" out as "15" fades in. A null total shows the empty placeholder.
     */
    private fun updateTotalWins(totalWins: Int?) {
        requireView().findViewById<TextView>(R.id.tempTotalWinsHeader).alpha = 1f
        requireView().findViewById<TextView>(R.id.totalWinsHeader).alpha = 0f
        requireView().findViewById<TextView>(R.id.tempTotalWinsHeader).text = requireView().findViewById<TextView>(R.id.totalWinsHeader).text
        requireView().findViewById<TextView>(R.id.totalWinsHeader).text = totalWins?.formatDisplayString() ?: getString(R.string.empty_placeholder)
        requireView().findViewById<TextView>(R.id.tempTotalWinsHeader).animate().setDuration(250).alpha(0f)
        requireView().findViewById<TextView>(R.id.totalWinsHeader).animate().setDuration(250).alpha(1f)
    }

    /**
     * An empty tile list leaves the adapter's previous items in place.
     */
    private fun renderTrackedEngagements(state: State) {
        if (state.engagementTileUiModels.isNotEmpty()) {
            var previewEarnedTile = false
            for (tile in state.engagementTileUiModels) {
                // Any tile that is completed but not yet animated makes the list scroll to the top
                // before the items are swapped.
                if (tile.completed && !tile.hasAnimated) {
                    previewEarnedTile = true
                    break
                }
            }
            if (previewEarnedTile) {
                requireView().findViewById<RecyclerView>(R.id.engagementsRecyclerView).layoutManager?.scrollToPosition(0)
            }

            engagementTilesAdapter.swapItems(state.engagementTileUiModels)
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        abstractAnalytics.trackPageName("rewards_journey_home")
    }

    companion object {
        fun newInstance(): WinsDashboardSummaryFragment = WinsDashboardSummaryFragment()
    }
}
