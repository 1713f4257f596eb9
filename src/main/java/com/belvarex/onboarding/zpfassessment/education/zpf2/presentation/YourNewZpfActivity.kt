/*
 * Second education screen, which shows the user's ZPF list. onCreate injects the factory, sets up
 * the binding, gets the ViewModel, observes its state and dispatches Load. render draws only the
 * LoadedZpf state, filling the plates view and hiding the loading overlay. Next leads to
 * VeggiesEducationActivity, and back is handled by onBackPressed.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityYourNewZpfBinding
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.education.common.BaseEducationActivity
import com.belvarex.onboarding.zpfassessment.education.common.makeColorfulTitle
import com.belvarex.onboarding.zpfassessment.education.infoscreens.VeggiesEducationActivity
import com.belvarex.onboarding.zpfassessment.education.zpf2.di.YourNewZpfModule
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi.Action
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi.State
import javax.inject.Inject

class YourNewZpfActivity : BaseEducationActivity() {

    private lateinit var viewModel: YourNewZpfViewModel

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var binding: ActivityYourNewZpfBinding
    override val analytics: Analytics by lazy {
        baseApplication.appComponent.analytics()
    }

    override val screen = ZpfAnalyticScreen.YourZpfList()

    override fun onCreate(savedInstanceState: Bundle?) {
        OnboardingComponent(this).plus(YourNewZpfModule).inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityYourNewZpfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The injected factory makes this call return the Dagger-built YourNewZpfViewModel.
        viewModel = viewModel(null, YourNewZpfViewModel::class.java, viewModelProvider)
        // The observer is attached with the activity as lifecycle owner.
        viewModel.observableState.observe(this) { state ->
            render(state)
        }
        // Load is dispatched only after the observer is attached, so the state it produces goes to
        // render.
        viewModel.dispatch(Action.Load)
        setupViews()
    }

    private fun setupViews() {
        binding.zpfListHeaderTitle.makeColorfulTitle(
            this,
            R.color.ww410,
            R.string.zpf2_new_member_education_title,
            R.string.zpf2_new_member_education_title_colored
        )
        ViewCompat.setAccessibilityHeading(binding.zpfListHeaderTitle, true)
        binding.zpfListHeaderTitle.setDefaultAccessibilityFocus()
        setupNextButton()
        setUpToolbar()
    }

    private fun setupNextButton() {
        binding.nextButton.setOnClickListener {
            navigateToNextScreen(getEducationIntent(this, VeggiesEducationActivity::class.java))
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The overlay is hidden only from renderLoadedZpfMix, so it stays visible until a LoadedZpf
     * state arrives.
     */
    private fun dismissLoading() {
        binding.programResultLoadingView.root.visibility = View.GONE
    }

    private fun render(state: State) {
        // Idle, and any state other than LoadedZpf, leaves the screen unchanged.
        if (state != State.Idle) {
            when (state) {
                is State.LoadedZpf -> renderLoadedZpfMix(state)
                else -> {}
            }
        }
    }

    private fun renderLoadedZpfMix(state: State.LoadedZpf) {
        // The list is filled before the overlay is hidden, so the user never sees an empty list.
        binding.zpfListPlates.setUiModel(state.uiModel)
        dismissLoading()
    }

    override fun attachBaseContext(context: Context) {
        // The base context is wrapped by the Sydalio plugin so its string lookups apply to this
        // screen.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    /**
     * Each inflated view name is reported to the plugin, and super still creates the view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
