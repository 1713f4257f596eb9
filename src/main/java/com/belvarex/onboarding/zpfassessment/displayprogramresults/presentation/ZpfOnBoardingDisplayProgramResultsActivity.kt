/*
 * Shows the results at the end of a program assessment and finishes the onboarding step from them.
 * The program type and deep-link flag come from the launching intent, and a Load action goes to
 * the view model. Each State the view model emits is turned into list items, alerts, a loading
 * overlay or navigation. Confirm either routes on at once (FP_2022) or dispatches UpdateUser and
 * routes when UserUpdated arrives. Cancel opens a dialog whose fragment result dispatches
 * CancelAssessment, and the resulting cleared state closes the screen.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.analytics.Analytics
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ActivityZpfProgramResultsBinding
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.zpfassessment.analytics.HasZpfAnalytics
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalytics
import com.belvarex.onboarding.zpfassessment.common.setTranslucentStatusBar
import com.belvarex.onboarding.zpfassessment.displayprogramresults.di.ZpfDisplayProgramResultsModule
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject
import kotlinx.coroutines.launch

class ZpfOnBoardingDisplayProgramResultsActivity : BaseActivity(), HasZpfAnalytics {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var binding: ActivityZpfProgramResultsBinding

    override val analytics: Analytics by lazy { appComponent.analytics() }

    /**
     * Falls back to FP_2022 when the extra is missing, so back navigation is allowed and confirm
     * skips the user update.
     */
    override val currentSlug: SignupProgramType by lazy {
        intent.getParcelableExtra("CURRENT_SLUG") ?: SignupProgramType.FP_2022
    }

    private val fromDeepLink: Boolean by lazy {
        intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
    }

    override val screen = ZpfAnalyticScreen.ResultScreen()

    private lateinit var viewModel: ZpfDisplayProgramResultsViewModel
    private var loadingFragment: LoadingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit viewModelProvider is set before setupViewModel
        // reads it; reading it uninitialized would throw.
        OnboardingComponent(this).plus(ZpfDisplayProgramResultsModule).inject(this)
        super.onCreate(savedInstanceState)

        window.setTranslucentStatusBar()

        binding = ActivityZpfProgramResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter and result listener are set up before setupViewModel dispatches Load,
        // because render casts the adapter and the cancel flow relies on the listener.
        setupContentsList()
        setupDialogResultListener()
        setupViewModel()
    }

    override fun onBackPressed() {
        // Only FP_2022 allows back; other program types ignore the press, leaving the confirm or
        // cancel buttons as the way out.
        when (currentSlug) {
            SignupProgramType.FP_2022 -> {
                super.onBackPressed()
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun setupViewModel() {
        viewModel = this.viewModel(modelClass = ZpfDisplayProgramResultsViewModel::class.java, factory = viewModelProvider)

        // The observer is tied to this activity's lifecycle, and the Load dispatched next starts
        // the state stream.
        viewModel.observableState.observe(this, this::render)
        viewModel.dispatch(Action.Load(currentSlug, fromDeepLink))
    }

    private fun setupDialogResultListener() {
        supportFragmentManager.setFragmentResultListener(
            "cancelTransitionPopup",
            this
        ) { _, bundle ->
            val result = bundle.getBoolean("cancelTransition", false)
            // Only an explicit true cancels; a missing key or false leaves the assessment
            // untouched.
            if (result) {
                confirmCancellation()
            }
        }
    }

    private fun showCancelPopup() {
        val fragmentTag = ZpfTransitionDisplayProgramResultsCancelDialogFragment::class.simpleName
        // Showing is skipped while a dialog with this tag is attached, so a double tap opens just
        // one.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            ZpfTransitionDisplayProgramResultsCancelDialogFragment().show(
                supportFragmentManager,
                fragmentTag
            )
        }
    }

    private fun confirmCancellation() {
        viewModel.dispatch(Action.CancelAssessment(currentSlug))
    }

    private fun setupContentsList() {
        with(binding.zpfProgramResultsContentList) {
            layoutManager = LinearLayoutManager(context)
            adapter = GroupAdapter<GroupieViewHolder>()
        }
    }

    /**
     * Hides the loading view inside the layout, which is separate from the loadingFragment overlay
     * used for State.Loading.
     */
    private fun dismissLoading() {
        binding.zpfProgramResultsLoadingView.root.visibility = View.GONE
    }

    private fun render(state: State) {
        when (state) {
            is State.Error -> renderGenericError()
            is State.LoadError -> renderError {
                viewModel.dispatch(Action.Load(currentSlug, fromDeepLink))
            }
            is State.UserUpdateError -> renderError {
                viewModel.dispatch(Action.UpdateUser(currentSlug))
            }
            is State.Loading -> loadingFragment = supportFragmentManager.showLoadingFragment()
            is State.Loaded -> renderLoaded(state)
            is State.UserUpdated -> navigateToNextRoute()
            is State.AssessmentDataCleared -> renderDataCleared()
            is State.Idle -> Unit
        }
    }

    private fun renderGenericError() {
        alert(
            message = resources.getString(R.string.genericErrorBody)
        ) { _, _ ->
            finish()
        }

        dismissLoading()
    }

    private fun renderError(callback: () -> Unit) {
        alert(
            title = resources.getString(R.string.assessment_completion_error_title),
            message = resources.getString(R.string.assessment_completion_error_description),
            okButtonText = resources.getString(R.string.retry),
            onDismiss = { _, _ ->
                callback()
            }
        )
        // Dropping the reference means a retry's Loading state stores a fresh overlay instead of
        // an already dismissed one.
        loadingFragment?.dismiss()
        loadingFragment = null
        dismissLoading()
    }

    private fun renderLoaded(state: State.Loaded) {
        renderResultContent(state)
        dismissLoading()

        // Moves accessibility focus to the list so screen readers start at the new results.
        binding.zpfProgramResultsContentList.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
    }

    private fun renderResultContent(state: State.Loaded) {
        (binding.zpfProgramResultsContentList.adapter as? GroupAdapter<GroupieViewHolder>)?.apply {
            clear()
            add(
                ZpfProgramResultsHeaderItem(
                    state.uiModel.headerUiModel,
                    fromDeepLink,
                    ::backButtonClickListener
                )
            )
            add(ZpfProgramResultsPointsItem(state.uiModel.pointsUiModel))
            add(ZpfProgramResultsZpfListItem(state.uiModel.zpfListUiModel))
            // The activity goal section appears only when the model provides one.
            state.uiModel.activityGoalUiModel?.let {
                add(ZpfProgramResultsActivityGoalItem(it))
            }
            add(getResultButtonsItem(fromDeepLink))
        }
    }

    /**
     * A deep-link launch always shows the done label and never shows cancel. Cancel appears only
     * for FOOD_2022_SWITCH outside deep links; for example, FOOD_2022_CURRENT outside a deep link
     * gets the forced-transition confirm label and a cancel label, but shouldShowCancel is false.
     */
    private fun getResultButtonsItem(isFromDeepLink: Boolean) =
        ZpfProgramResultsButtonsItem(
            confirmRes = if (isFromDeepLink) R.string.done else getConfirmButtonText(),
            cancelRes = getCancelButtonText(),
            confirmAction = ::confirmClicked,
            cancelAction = ::cancelClicked,
            shouldShowCancel = currentSlug == SignupProgramType.FOOD_2022_SWITCH && !isFromDeepLink
        )

    private fun getConfirmButtonText(): Int {
        return when (currentSlug) {
            SignupProgramType.FP_2022 -> {
                R.string.zpf_onboarding_result_confirmation_button
            }
            SignupProgramType.FOOD_2022_SWITCH -> {
                R.string.zpf_switching_result_confirm_button
            }
            else -> {
                R.string.zpf_transition_result_confirm_button_forced
            }
        }
    }

    /**
     * Returns -1 for types with no cancel label, such as FP_2022, for which shouldShowCancel is
     * false.
     */
    private fun getCancelButtonText(): Int {
        return when (currentSlug) {
            SignupProgramType.FOOD_2022_SWITCH -> {
                R.string.zpf_switching_result_cancel_button
            }
            SignupProgramType.FOOD_2022_CURRENT -> {
                R.string.zpf_transition_result_cancel_button
            }
            else -> {
                -1
            }
        }
    }

    internal fun cancelClicked() {
        ZpfAnalytics.trackAction(this, "result_cancel")
        showCancelPopup()
    }

    /**
     * FP_2022 routes straight away; other types send UpdateUser and route only after render
     * receives UserUpdated, with failures offering a retry.
     */
    internal fun confirmClicked() {
        ZpfAnalytics.trackAction(this, "result_finish")
        when (currentSlug) {
            SignupProgramType.FP_2022 -> navigateToNextRoute()
            else -> viewModel.dispatch(Action.UpdateUser(currentSlug))
        }
    }

    private fun navigateToNextRoute() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before it
        // completes.
        lifecycleScope.launch {
            loadingFragment?.dismiss()
            LoginPlugin.Route.route(this@ZpfOnBoardingDisplayProgramResultsActivity)
            // The success message is queued only for a program switch, after routing and before
            // this screen finishes.
            if (currentSlug == SignupProgramType.FOOD_2022_SWITCH) {
                val snack = PendingSnackbar(getString(R.string.zpf_switching_success_update_message))
                snack.queue()
            }
            finish()
        }
    }

    /**
     * Reached after CancelAssessment clears the assessment data; the overlay is dismissed and the
     * screen closes.
     */
    private fun renderDataCleared() {
        loadingFragment?.dismiss()

        finish()
    }

    internal fun backButtonClickListener() {
        finish()
    }

    companion object {
        fun makeIntent(
            context: Context,
            type: SignupProgramType,
            isFromDeeplink: Boolean
        ): Intent = Intent(context, ZpfOnBoardingDisplayProgramResultsActivity::class.java).apply {
            // The cast selects the Parcelable overload of putExtra, which currentSlug reads back
            // with getParcelableExtra; both keys must match those read in the lazy properties.
            putExtra("CURRENT_SLUG", type as Parcelable)
            putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
        }
    }
}
