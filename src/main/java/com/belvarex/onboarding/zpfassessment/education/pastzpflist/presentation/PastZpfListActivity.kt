/*
 * Shows a list model delivered through PastZpfListViewModel. onCreate injects dependencies,
 * obtains the view model, observes its state and dispatches Load. Each LoadedZpfMix state is
 * rendered by appending a ZpfProgramResultsZpfListItem to the Groupie list and hiding the loading
 * view. Idle and Error states leave the screen unchanged. The next button moves on to
 * VeggiesEducationActivity, and the toolbar's navigation icon acts as back.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvarex.analytics.Analytics
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.foundation.ui.viewModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityPastZpfListBinding
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfProgramResultsZpfListItem
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.common.makeColorfulTitle
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationModule
import com.belvarex.onboarding.zpfassessment.education.infoscreens.VeggiesEducationActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter

import javax.inject.Inject

class PastZpfListActivity : BaseEducationActivity() {

    override val analytics: Analytics by lazy { baseApplication.appComponent.analytics() }
    override val screen = ZpfAnalyticScreen.PastZpfList()

    private lateinit var binding: ActivityPastZpfListBinding
    private lateinit var viewModel: PastZpfListViewModel

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because viewModelProvider is lateinit and is read when the view
        // model is created below, so reading it before injection would throw.
        OnboardingComponent(this)
            .plus(ZpfEducationModule)
            .inject(this)

        super.onCreate(savedInstanceState)
        binding = ActivityPastZpfListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = viewModel(null, PastZpfListViewModel::class.java, viewModelProvider)
        // The observer is registered before Load is dispatched, and every state it receives is
        // forwarded to render.
        viewModel.observableState.observe(this) { render(it) }
        viewModel.dispatch(Action.Load)

        setupViews()
    }

    private fun setupViews() {
        binding.zpfPastListScreenHeadline.makeColorfulTitle(
            this,
            R.color.assessmentEducationPastZpfListAccent,
            R.string.assessment_past_zpf_list_screen_header,
            R.string.assessment_past_zpf_list_screen_header_colored_part
        )
        // Marks the headline as an accessibility heading, so screen readers can reach it through
        // heading navigation.
        ViewCompat.setAccessibilityHeading(binding.zpfPastListScreenHeadline, true)
        setupContentsList()
        setupNextButton()
        setUpToolbar()
    }

    private fun setupContentsList() {
        binding.contentsList.run {
            layoutManager = LinearLayoutManager(this@PastZpfListActivity)
            // GroupieAdapter is a GroupAdapter, and renderLoadedZpfMix relies on this when it
            // casts the adapter to add items.
            adapter = GroupieAdapter()
        }
    }

    private fun setupNextButton() {
        binding.nextButton.setOnClickListener {
            navigateToNextScreen(BaseEducationActivity.getEducationIntent(this, VeggiesEducationActivity::class.java))
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun dismissLoading() {
        // Only renderLoadedZpfMix hides the loading view.
        binding.programResultLoadingView.root.visibility = View.GONE
    }

    private fun render(state: State) {
        when (state) {
            State.Idle -> {}
            is State.LoadedZpfMix -> renderLoadedZpfMix(state)
            is State.Error -> {}
        }
    }

    /**
     * Each call appends one new item and never clears the adapter, so receiving LoadedZpfMix twice
     * on the same adapter shows the list twice. If the adapter is not a GroupAdapter, the as? cast
     * yields null and nothing is added, but the loading view is still dismissed.
     */
    private fun renderLoadedZpfMix(state: State.LoadedZpfMix) {
        (binding.contentsList.adapter as? GroupAdapter<*>)?.add(
            ZpfProgramResultsZpfListItem(
                uiModel = state.uiModel
            )
        )
        binding.zpfPastListScreenHeadline.setDefaultAccessibilityFocus()
        dismissLoading()
    }
}
