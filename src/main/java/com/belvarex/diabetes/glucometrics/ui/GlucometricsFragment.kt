package com.belvarex.diabetes.glucometrics.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.diabetes.R
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.glucometrics.presentation.tabs.GlucoseViewModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.Tab
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import timber.log.Timber
import timber.log.warn

class GlucometricsFragment : AppIAFragment<AppIADatePickerViewModel.Action>(), HasAnalytics,
    MavericksView {

    interface ActionsListener {
        fun onUpButtonClicked()
        fun backButtonClicked()
    }

    private var actionsListener: ActionsListener? = null
    /**
     * Activity-scoped, so this state is shared with the host activity and outlives this fragment.
     */
    private val viewModel: GlucoseViewModel by activityViewModel()
    override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()

    /**
     * Lazy, so the app component is only asked for analytics on first use.
     */
    override val analytics: Analytics by lazy {
        getAppComponent().analytics()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ActionsListener)?.let { actionsListener = it }
            ?: Timber.warn { "Attaching to context that can respond to GlucometricsFragment Actions {$activity}" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiabetesSingleton.getDiabetesComponent(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // A new TrackerDateManager is created each time the view is recreated.
            val trackerDate = TrackerDateManager()
            setContent {
                // actionsListener stays null when the hosting activity does not implement
                // ActionsListener.
                GlucometricsFragmentScreen(
                    trackerDateManager = trackerDate,
                    showFaqWebView = { showFaqWebView() },
                    actionsListener = actionsListener,
                    analytics = analytics,
                    datePickerViewModel = datePickerViewModel
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps this fragment from holding on to an activity it has left.
        actionsListener = null
    }

    private fun showFaqWebView() {
        requireContext().let {
            val faqUrl = getString(R.string.glucometrics_faq_url)
            startActivity(CustomWebViewActivity.getIntent(it, faqUrl, showToolbar = true, isZoomable = true))
        }
    }

    override fun scrollToTopDispatcher() {
        // no-op
    }

    override fun invalidate() {
        //no-op
    }

    override fun getScreenName(): ScreenName {
        // withState reads the view model's state synchronously, so the name follows whichever tab
        // is selected at the moment of the call.
        return withState(viewModel) {
            // This when has no else branch, so adding a Tab case stops it compiling until that
            // case gets a screen name.
            when (it.selectedTab) {
                Tab.MY_GLUCOSE -> ScreenName("cgm_glucose_tab")
                Tab.TIME_IN_RANGE -> ScreenName("cgm_time_in_range_tab")
            }
        }
    }

    override fun getDatePickerSetScreenNameAction(): AppIADatePickerViewModel.Action {
        return AppIADatePickerViewModel.Action.SetScreenName(getScreenName())
    }
}
