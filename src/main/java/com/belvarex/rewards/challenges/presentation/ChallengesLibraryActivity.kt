/*
 * Shows a list of challenges grouped under headers, driven by a Mavericks view model. onCreate
 * injects dependencies, inflates the binding, creates the view model and subscribes to its state,
 * then styles the toolbar and attaches the Groupie adapter to the RecyclerView. onResume
 * dispatches a load action each time the screen returns to the foreground. Every state emission
 * triggers invalidate, which maps the loadedChallenges async value to showing the spinner,
 * rebuilding the sections, or hiding the spinner on failure. Tapping any challenge row opens its
 * details screen.
 */
package com.belvarex.rewards.challenges.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.rewards.R
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.challenges.domain.usecase.GetGroupedChallengesUseCase
import com.belvarex.rewards.challenges.presentation.model.ChallengeBaseUiModel
import com.belvarex.rewards.challenges.presentation.model.ChallengeHeaderUiModel
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.challenges.presentation.view.ChallengeHeaderViewHolder
import com.belvarex.rewards.challenges.presentation.view.ChallengeLibraryJoinedViewHolder
import com.belvarex.rewards.challenges.presentation.view.ChallengeLibraryUnJoinedViewHolder
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.util.ChallengeProgressInspector
import com.belvarex.rewards.common.util.TimeProvider
import com.belvarex.rewards.databinding.ActivityChallengesLibraryBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import javax.inject.Inject

class ChallengesLibraryActivity :
    ToolbarActivity(),
    HasAnalytics,
    MavericksView {

    /**
     * Set by the inject call in onCreate, so it must not be read before that call has run.
     */
    @Inject
    lateinit var challengeProgressInspector: ChallengeProgressInspector

    @Inject
    lateinit var getGroupedChallengesUseCase: GetGroupedChallengesUseCase

    @Inject
    lateinit var timeProvider: TimeProvider

    /**
     * Created once and reused, so each update replaces the groups shown in the same RecyclerView.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var binding: ActivityChallengesLibraryBinding

    private lateinit var viewModel: ChallengesLibraryViewModel

    override val analytics: Analytics
        get() = application.getAppComponent().analytics()
    override val screenName: ScreenName = ScreenName("rewards_challenge_library")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initViewModel and the list setup so the injected fields exist before any row
        // is built.
        RewardsSingleton.getInstance().getComponent(this).inject(this)
        binding = ActivityChallengesLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        setTitle(R.string.challenge_header)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.splitViewHeaderBackground))
        toolbar.setNavigationIcon(R.drawable.ic_up_arrow_ww500)
        setUpRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on first creation, so the list can refresh after
        // returning from the details screen.
        viewModel.dispatch(Action.LoadChallenges)
    }

    private fun initViewModel() {
        viewModel = ChallengesLibraryViewModel.create(ActivityViewModelContext(this, null), State())
        // With no property filter this runs on each state emission, and postInvalidate schedules
        // invalidate to redraw.
        viewModel.onEach { postInvalidate() }
    }

    private fun setUpRecyclerView() {
        binding.rvChallenges.layoutManager = LinearLayoutManager(this)
        binding.rvChallenges.adapter = groupAdapter
    }

    private fun renderLoadingState() {
        binding.progressBar.isVisible = true
    }

    /**
     * Walks the flat list in order. A header opens a new section and each following challenge goes
     * into the current section. For example, [H1, C1, C2, H2, C3] gives two sections: H1 with C1
     * and C2, then H2 with C3.
     */
    private fun addSectionsToAdapter(challenges: List<ChallengeBaseUiModel>) {
        binding.progressBar.isGone = true
        val listToUpdate = mutableListOf<Section>()

        val infoIconListener = View.OnClickListener {
            ChallengesInfoFragment().show(supportFragmentManager, null)
        }

        var activeSection: Section? = null

        challenges.forEachIndexed { _, item ->
            if (item is ChallengeHeaderUiModel) {
                var headerIconListener: View.OnClickListener? = null
                // Only headers flagged with infoIconVisible get the listener that opens the info
                // dialog; the others pass null.
                if (item.infoIconVisible) {
                    headerIconListener = infoIconListener
                }
                activeSection = Section(
                    ChallengeHeaderViewHolder(
                        item,
                        headerIconListener
                    )
                )
                listToUpdate.add(activeSection!!)
            } else if (item is ChallengeUiModel) {
                // Challenges without a preceding header go into an untitled section
                if (activeSection == null) {
                    // Created at most once, since activeSection stays non-null afterward. For
                    // example, [C1, H1] yields an untitled section holding C1, then the H1
                    // section.
                    activeSection = Section()
                    listToUpdate.add(activeSection!!)
                }
                activeSection?.add(
                    if (item.isOptedIn()) {
                        ChallengeLibraryJoinedViewHolder(
                            uiModel = item,
                            challengeProgressInspector = challengeProgressInspector
                        ) {
                            ChallengeDetailsActivity.startActivity(
                                this,
                                item.challengeId,
                                item.timePeriod,
                                item.ruleRef
                            )
                        }
                    } else {
                        ChallengeLibraryUnJoinedViewHolder(
                            uiModel = item
                        ) {
                            ChallengeDetailsActivity.startActivity(
                                this,
                                item.challengeId,
                                item.timePeriod,
                                item.ruleRef
                            )
                        }
                    }
                )
            }
        }

        // Replaces the adapter's groups with the rebuilt list, so an empty input clears the
        // screen.
        groupAdapter.update(listToUpdate)
    }

    private fun renderErrorState() {
        // Only hides the spinner, so any list rendered by an earlier success stays on screen.
        binding.progressBar.isGone = true
    }

    /**
     * The else branch covers an async value that has not started yet, which leaves the screen
     * unchanged.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when (state.loadedChallenges) {
            is Loading -> renderLoadingState()
            is Success -> addSectionsToAdapter(state.loadedChallenges.invoke())
            is Fail -> renderErrorState()
            else -> {
                // no-op
            }
        }
    }

    companion object
}
