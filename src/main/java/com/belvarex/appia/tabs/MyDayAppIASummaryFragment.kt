package com.belvarex.appia.tabs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.bundleOf
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.forScreen
import com.belvarex.appia.tabs.presentation.MyDayAppIAViewModel
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.theme.WWTheme
import com.belvarex.tracking.extensions.routeToScreen

class MyDayAppIASummaryFragment : BaseFragment(), MavericksView {
    private val viewModel: MyDayAppIAViewModel by fragmentViewModel()

    /**
     * The argument holds the enum name; a missing one falls back to FOOD, but a name that is not a
     * ScreenTabId constant makes enumValueOf throw.
     */
    private val initialTab get() = requireArguments().getString(ARG_INITIAL_TAB)?.let { enumValueOf<ScreenTabId>(it) } ?: ScreenTabId.FOOD
    /**
     * Re-read from arguments on every access; a missing list yields an empty one.
     */
    private val screenProviders get() = requireArguments().getParcelableArrayList<AppIaTabFragmentProvider>(ARG_SCREEN_PROVIDERS).orEmpty()

    /**
     * Kept outside Compose state and read through the currentTabIndex lambda, so the container
     * always gets the latest value; it is saved in onSaveInstanceState.
     */
    private var selectedTabIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.tabs_container_id
            // The composition lives as long as the fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // A saved index wins over the configured initial tab; the initial tab's ordinal is the
            // fallback either way.
            val initialTabIndex = savedInstanceState?.getInt(SAVED_STATE_CURRENT_TAB_KEY, initialTab.ordinal) ?: initialTab.ordinal
            selectedTabIndex = initialTabIndex
            setContent {
                val nestedScrollInterop = rememberNestedScrollInteropConnection()
                WWTheme {
                    // The container takes back presses from the activity's dispatcher.
                    CompositionLocalProvider(
                        LocalOnBackPressedDispatcherOwner provides requireActivity()
                    ) {
                        AppIATabsContainer(
                            currentTabIndex = { selectedTabIndex },
                            screenProviders = screenProviders,
                            nestedScrollInterop = nestedScrollInterop,
                            viewModel = viewModel,
                            onTabSelected = { prevTabIndex, tabIndex, topLevelTabScreenId, topLevelScreenName ->
                                selectedTabIndex = prevTabIndex
                                topLevelTabScreenId?.let { screenId ->
                                    topLevelScreenName?.let { screenName ->
                                        analytics.forScreen(screenName).track(
                                            AnalyticsEvent.Action(
                                                "top_tab_select",
                                                "AppIA",
                                                attributes = mapOf("tabScreenId" to screenId.value)
                                            )
                                        )
                                    }
                                }
                                prevTabIndex.let { index ->
                                    selectedTabIndex = index
                                    // The index-to-tab mapping depends on hasAbbott, so the same
                                    // index can mean different tabs for different users.
                                    val tab = ScreenTabId.fromOrdinal(index, hasAbbott)
                                    if (tab == ScreenTabId.ACTIVITY) {
                                        val isOnboardingFeatureEnabled =
                                            arguments?.getBoolean(ARG_ON_BOARDING_FEATURE_ENABLED, false) ?: false
                                        // With no user, routing is skipped because the plan check
                                        // fails.
                                        val user = context.getAppComponent().userManager().userBlocking
                                        // Users on this plan without activity goals are sent to the activity assessment
                                        if (user?.programPlan == ProgramPlan.MAX_POINTS_SIMPLE &&
                                            user.activityGoalSettings == null && isOnboardingFeatureEnabled
                                        ) {
                                            context.routeToScreen(Uri.parse(context.getString(R.string.deeplink_assessment_activity)))
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

    companion object {
        private const val ARG_INITIAL_TAB = "arg_initial_tab"
        private const val ARG_SCREEN_PROVIDERS = "arg_screen_providers"
        private const val ARG_ON_BOARDING_FEATURE_ENABLED = "arg_onboarding_feature_enabled"
        private const val SAVED_STATE_CURRENT_TAB_KEY = "saved_state_current_tab_key"

        fun newInstance(
            config: AppIATabsConfig,
            screenProviders: List<AppIaTabFragmentProvider>
        ) = MyDayAppIASummaryFragment().apply {
            // ArrayList is needed because a Bundle stores parcelable lists only as ArrayList.
            arguments = bundleOf(
                ARG_INITIAL_TAB to config.selectedTab.name,
                ARG_SCREEN_PROVIDERS to ArrayList(screenProviders),
                ARG_ON_BOARDING_FEATURE_ENABLED to config.isOnboardingFeatureEnabled
            )
        }
    }

    private val userPreferencesManager get() = requireContext().getAppComponent().userPreferencesManager()
    /**
     * Read on every access, so it reflects the preference at the time of the tab change.
     */
    private val hasAbbott get() = userPreferencesManager.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false)
    private val analytics get() = requireContext().getAppComponent().analytics()
    /**
     * No-op because the Compose container renders from the view model itself.
     */
    override fun invalidate() = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVED_STATE_CURRENT_TAB_KEY, selectedTabIndex)
    }
}
