/*
 * Shows a horizontal list of plate items for the assessment education flow, with a title, a
 * description, an avatar and a next button whose target depends on whether new plates exist.
 * onCreate injects dependencies, inflates the binding, observes the view model's state and then
 * dispatches Load, so every emitted state goes through render. A Loaded state rebuilds the list,
 * the texts, the avatar and the button, and hides the loading overlay. The `$InternalALPlugin`
 * hooks wrap the base context, run on each view creation and supply the description strings.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityNewZpfListBinding
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.common.makeColorfulTitle
import com.belvarex.onboarding.zpfassessment.education.di.ZpfEducationModule
import com.belvarex.onboarding.zpfassessment.education.infoscreens.VeggiesEducationActivity
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import javax.inject.Inject

class NewZpfListActivity : BaseEducationActivity() {
    private lateinit var binding: ActivityNewZpfListBinding

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: NewZpfListViewModel

    override val screen = ZpfAnalyticScreen.NewZpfList()
    override val analytics: Analytics by lazy {
        getBaseApplication().appComponent.analytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything reads viewModelProvider, because reading the lateinit
        // factory in the viewModel call below before it is assigned would throw.
        OnboardingComponent(this)
                .plus(ZpfEducationModule)
                .inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNewZpfListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = viewModel(null, NewZpfListViewModel::class.java, viewModelProvider)
        // The observer is registered before Load is dispatched, so the states that Load produces
        // are delivered to render.
        viewModel.observableState.observe(this) {
            render(it)
        }
        viewModel.dispatch(Action.Load)
        setupViews()
    }

    private fun setupViews() {
        binding.newZpfToolbar.setNavigationOnClickListener { onBackPressed() }
        ViewCompat.setAccessibilityHeading(binding.newZpfListTitle, true)
        binding.newZpfListRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Idle draws nothing. Loading only shows the overlay, and only renderLoaded hides it again.
     */
    private fun render(state: State) {
        when (state) {
            is State.Loaded -> renderLoaded(state.uiModel)
            is State.Loading -> renderLoading(true)
            State.Idle -> Unit
        }
    }

    private fun renderLoading(isLoading: Boolean) {
        binding.newZpfListLoadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun renderLoaded(uiModel: NewZpfUiModel) {
        val isNewPlatesAvailable = uiModel.hasNewZpf
        // Each Loaded state replaces the adapter with a fresh one instead of updating the old one.
        // Every item receives the same hasNewZpf flag.
        binding.newZpfListRecycler.adapter = GroupAdapter<GroupieViewHolder>().apply {
            addAll(uiModel.zpfUiModels.map { NewZpfPlateItem(it, isNewPlatesAvailable) })
        }
        renderTexts(isNewPlatesAvailable)
        renderAvatar(uiModel.avatarUrl)
        renderNextButton(isNewPlatesAvailable)
        renderLoading(false)
        binding.newZpfListTitle.setDefaultAccessibilityFocus()
    }

    private fun renderNextButton(isNewPlatesAvailable: Boolean) {
        // The listener is set again on each Loaded state and captures that state's flag. Before
        // the first Loaded state, this class sets no click listener on the button.
        binding.newZpfListNextButton.setOnClickListener {
            navigateToNextScreen(getNextIntent(isNewPlatesAvailable))
        }
    }

    private fun getNextIntent(isNewPlatesAvailable: Boolean): Intent {
        // When new plates exist, the next screen is the past plates list. Otherwise the flow goes
        // straight to the veggies education screen.
        return if (isNewPlatesAvailable) {
            getEducationIntent(this, PastZpfListActivity::class.java)
        } else {
            getEducationIntent(this, VeggiesEducationActivity::class.java)
        }
    }

    /**
     * Both branches use the same accent colour. Only the title, highlight and description strings
     * change with the flag.
     */
    private fun renderTexts(isNewPlatesAvailable: Boolean) {
        if (isNewPlatesAvailable) {
            binding.newZpfListTitle.makeColorfulTitle(
                    this,
                    R.color.assessmentEducationNewZpfListAccent,
                    R.string.assessment_new_zpf_list_title,
                    R.string.assessment_new_zpf_list_title_highlight)
            binding.newZpfListDescription.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.assessment_new_zpf_list_description)
        } else {
            binding.newZpfListTitle.makeColorfulTitle(
                    this, R.color.assessmentEducationNewZpfListAccent,
                    R.string.assessment_new_zpf_list_title_empty_new,
                    R.string.assessment_new_zpf_list_title_highlight_empty_new)
            binding.newZpfListDescription.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.assessment_new_zpf_list_description_empty_new)
        }
    }

    /**
     * A null URL shows the emoji at once. Otherwise setUserAvatar reports the outcome through the
     * callbacks, and the emoji is shown on error.
     */
    private fun renderAvatar(avatarUrl: String?) {
        if (avatarUrl != null) {
            binding.newZpfListUserAvatar.setUserAvatar(avatarUrl, doOnError = ::showEmoji, doOnSuccess = ::showAvatar)
        } else {
            showEmoji()
        }
    }

    /**
     * INVISIBLE, rather than GONE, keeps the hidden view's space, so the layout does not shift
     * when the avatar and the emoji swap.
     */
    private fun showAvatar() {
        binding.newZpfListUserAvatar.visibility = View.VISIBLE
        binding.newZpfListEmojiAvatar.visibility = View.INVISIBLE
    }

    private fun showEmoji() {
        binding.newZpfListUserAvatar.visibility = View.INVISIBLE
        binding.newZpfListEmojiAvatar.visibility = View.VISIBLE
    }

    /**
     * The new base context is wrapped before it is handed to the superclass.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * The plugin is called only for its side effect and its return value is ignored. The view is
     * still created by super.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
