/*
 * Hosts the My Day dashboard: a child summary fragment for the selected tab, an error view that
 * can replace it, and a Compose dialog for reconnecting a data provider. Lifecycle callbacks
 * dispatch actions to MyDayFragmentViewModel, and its observed state comes back through render,
 * which toggles the error view, starts the post-login flow or opens the provider dialog. The view
 * model must exist before the view is built, so injection and view model creation happen first in
 * onCreate. Both view bindings are valid only between onCreateView and onDestroyView.
 */
package com.belvarex.myday.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belvarex.analytics.HasActiveScreenName
import com.belvarex.analytics.ScreenName
import com.belvarex.appia.tabs.AppIATabsConfig
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.dialog.model.StatusDialogUIModel
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.HasTopTabs
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.activity
import com.belvarex.foundation_util.appia.bloodSugar
import com.belvarex.foundation_util.appia.food
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.appia.weight
import com.belvarex.myday.R
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.onboarding.common.OnboardingFeature
import com.belvarex.search.dagger.FoodSearchSingleton
import com.belvarex.tracking.databinding.ErrorViewBinding
import com.belvarex.tracking.databinding.FragmentMyDayBinding
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Acts as a top-tab host whose tabs map to ScreenTabId values, and reports a fixed analytics
 * screen name.
 */
class MyDayFragment : BaseFragment(), HasTopTabs<ScreenTabId>, HasActiveScreenName {

    /**
     * The backing fields are nulled in onDestroyView, so the non-null getters below throw if used
     * outside the view lifecycle.
     */
    private var _binding: FragmentMyDayBinding? = null
    private var _errorBinding: ErrorViewBinding? = null
    private val binding get() = _binding!!
    private val errorBinding get() = _errorBinding!!

    private val tabId by lazy { arguments?.getInt("TAB_ID") ?: 0 }
    /**
     * Looks in the fragment arguments first, then in the hosting activity's intent, and falls back
     * to an empty string when neither has the key.
     */
    private val mealTime by lazy {
        arguments?.getString("KEY_MEAL_TIME")
            ?: requireActivity().intent.getStringExtra("KEY_MEAL_TIME")
            ?: ""
    }

    override val activeScreenName: ScreenName get() = ScreenName("food:dashboard")

    override fun getScreenIdToTabMap(): Map<ScreenId, ScreenTabId> = screenIdToTabMap

    /**
     * Built once per instance, so the glucose feature flag is read when the fragment is
     * constructed. Both myDay and food lead to the FOOD tab.
     */
    private val screenIdToTabMap: Map<ScreenId, ScreenTabId> = mapOf(
        ScreenId.activity to ScreenTabId.ACTIVITY,
        ScreenId.weight to ScreenTabId.WEIGHT,
        ScreenId.bloodSugar to if (GlucoseBDSFeature.GLUCOSE_BDS_ANDROID.isEnabled) {
            ScreenTabId.BDS_GLUCOSE
        } else {
            ScreenTabId.BLOOD_SUGAR
        },
        ScreenId.myDay to ScreenTabId.FOOD,
        ScreenId.food to ScreenTabId.FOOD
    )

    private lateinit var viewModel: MyDayFragmentViewModel

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var upcomingWorkshopUseCase: UpcomingWorkshopUseCase

    @Inject
    lateinit var userPreferencesManager: UserPreferencesManager

    /**
     * Injection must come before the viewModel call because that call needs the injected factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        MyDaySingleton.getMyDayComponent(requireContext()).inject(this)
        viewModel = viewModel(null, MyDayFragmentViewModel::class.java, viewModelProvider)
        super.onCreate(savedInstanceState)
        // A meeting id in the launching intent resets the dismissed workshop banners
        if (requireActivity().intent.getStringExtra("KEY_MEETING_ID") != null) {
            upcomingWorkshopUseCase.clearBannersDismissed()
        }
    }

    /**
     * Starts on the FOOD tab each time the view is created. The error view is bound to the same
     * root, so its views live in this fragment's layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyDayBinding.inflate(inflater, container, false)
        val fragment = getAppIASummaryFragmentIntent(ScreenTabId.FOOD)
        childFragmentManager.beginTransaction()
            .replace(R.id.my_day_summary_fragment, fragment)
            .commit()
        _errorBinding = ErrorViewBinding.bind(binding.root)
        // The first callback calls updateDialogInfo with no arguments, and the second reports the
        // failed connection as acknowledged.
        binding.composeAlertDialog.setContent {
            ReconnectProviderDialog(
                viewModel.providerErrorDialog,
                { viewModel.updateDialogInfo() },
                {
                    viewModel.dispatch(Action.ConnectionFailedAcknowledged)
                }
            )
        }
        return binding.root
    }

    /**
     * Builds a fresh summary fragment for the tab and swaps it into the same container, replacing
     * whatever was shown.
     */
    override fun selectTab(tab: ScreenTabId) {
        val fragment = getAppIASummaryFragmentIntent(tab)
        childFragmentManager.beginTransaction()
            .replace(R.id.my_day_summary_fragment, fragment)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops render calls once the view is destroyed, before
        // the bindings it touches are nulled.
        viewModel.observableState.observe(viewLifecycleOwner) { state ->
            render(state)
        }
        errorBinding.errorViewRecoveryButton.setOnClickListener {
            viewModel.dispatch(Action.Fp2022AssessmentInitiated)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so provider errors are checked again each time the screen comes
        // back into view.
        viewModel.dispatch(Action.CheckHTSProviderErrors)
    }

    /**
     * Restores the title and toolbar styling on each resume, marks search as not opened from the
     * main entry point, and asks the view model to check again whether My Day should be blocked.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.my_day)
        addTopNavBar()
        FoodSearchSingleton.getComponent(requireContext()).clickAnalyticsHelper.setIsMainSearchEntryPoint(false)
        viewModel.dispatch(Action.CheckShouldBlockMyDay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _errorBinding = null
        _binding = null
    }

    override fun resetToDefaultTab() {
        selectTab(ScreenTabId.FOOD)
    }

    private fun render(state: State) {
        when (state) {
            is State.ShouldBlockMyDay -> renderErrorView(state.shouldBlock)
            is State.ShowFp2022Assessment -> launchFoodProgram2022Assessment(state.user)
            is State.LaunchHTSProviderError -> launchProviderStatusCode(state.uiModel, state.statusCode)
            // Idle leaves the current views as they are.
            State.Idle -> Unit
        }
    }

    /**
     * Shows exactly one of the error group and the summary container.
     */
    private fun renderErrorView(shouldBlock: Boolean) {
        errorBinding.errorViewsGroup.visibility = if (shouldBlock) View.VISIBLE else View.GONE
        binding.myDaySummaryFragment.visibility = if (shouldBlock) View.GONE else View.VISIBLE
    }

    private fun launchFoodProgram2022Assessment(user: User) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // before the post-login call finishes.
        lifecycleScope.launch {
            LoginPlugin.invokePostLogin(requireContext(), user)
        }
    }

    private fun addTopNavBar() {
        // The cast throws if the host activity is not a ToolbarActivity.
        val activity = this.activity as ToolbarActivity
        activity.toolbar.title = activity.getString(R.string.my_day)
        activity.appBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.splitViewHeaderBackground))
    }

    /**
     * The dialog content is stored on the view model, where the Compose dialog reads it through
     * providerErrorDialog, and only then is ResetState dispatched.
     */
    private fun launchProviderStatusCode(uiModel: StatusDialogUIModel, statusCode: Provider.StatusCode) {
        viewModel.updateDialogInfo(MyDayFragmentViewModel.ProviderDialogInfo(uiModel, statusCode))
        viewModel.dispatch(Action.ResetState)
    }

    /**
     * The config pairs the chosen tab with the state of the max-points launch flag, and the
     * registry provides the screens the summary fragment can show.
     */
    private fun getAppIASummaryFragmentIntent(selectedTab: ScreenTabId): MyDayAppIASummaryFragment {
        val config = AppIATabsConfig(
            selectedTab,
            OnboardingFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY.isEnabled
        )
        return MyDayAppIASummaryFragment.newInstance(
            config,
            AppIaTabFragmentProvider.Registry.screens()
        )
    }

    companion object {

        val TAG: String = MyDayFragment::class.java.simpleName

        /**
         * The keys match the ones the lazy properties read. Any of the strings may be null.
         */
        fun createArgBundle(
            tabId: ScreenId,
            mealTime: String?,
            mealDate: String?,
            trendsWeeklyDate: String?
        ): Bundle = bundleOf(
            "TAB_ID" to tabId,
            "KEY_MEAL_TIME" to mealTime,
            "KEY_MEAL_DATE" to mealDate,
            "KEY_TRENDS_WEEKLY_DATE" to trendsWeeklyDate
        )
    }
}
