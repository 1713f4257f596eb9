/*
 * Shows a strip of top tabs where each tab hosts its own fragment inside Compose. The fragment
 * creates a ComposeView whose content, AppIATabsContainer, builds the tab list with createTabs and
 * draws it in a SegmentedPicker. Each tab's page is a FragmentContainer that adds the provider's
 * fragment once into a FragmentContainerView and caps its lifecycle. On a tab change the container
 * lowers the old tab's fragment to STARTED and raises the new one to RESUMED. It then calls back
 * into the fragment, which stores the index for saved state, logs an analytics event and may route
 * to an activity assessment. All lookups use ScreenTabId.toString() as the fragment tag, through
 * the enclosing fragment's child manager or else the activity's manager.
 */
package com.belvarex.appia.tabs

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.appia.tabs.presentation.MyDayAppIAViewModel
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.tutorial.showcase.target.tutorialTag
import com.belvarex.uicomponents.views.common.LifecycleHelperView
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Reads all its inputs from the arguments written by newInstance and keeps the current tab index
 * across recreation.
 */
class MyDayAppIASummaryFragment : BaseFragment(), MavericksView {
    /**
     * Scoped to this fragment; its hasAbbott state decides which tab list the Compose content
     * builds and how picker indices map to tabs.
     */
    private val viewModel: MyDayAppIAViewModel by fragmentViewModel()

    /**
     * Read on every access: a missing argument gives FOOD, while a name matching no ScreenTabId
     * constant makes enumValueOf throw IllegalArgumentException.
     */
    private val initialTab get() = requireArguments().getString(ARG_INITIAL_TAB)?.let { enumValueOf<ScreenTabId>(it) } ?: ScreenTabId.FOOD
    /**
     * Read back as a Parcelable list on every access; a missing argument yields an empty list, and
     * then the first page lookup in tabScreenFactory throws NoSuchElementException.
     */
    private val screenProviders get() = requireArguments().getParcelableArrayList<AppIaTabFragmentProvider>(ARG_SCREEN_PROVIDERS).orEmpty()

    /**
     * Plain field, not Compose state: the content reads it through a lambda when it recomposes, so
     * a write alone triggers no recomposition. It is the value onSaveInstanceState stores.
     */
    private var selectedTabIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.tabs_container_id
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // also runs each FragmentContainer's onDispose.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Restores the saved index on recreation; a fresh start, or a bundle without the key,
            // uses the initial tab's ordinal.
            val initialTabIndex = savedInstanceState?.getInt(SAVED_STATE_CURRENT_TAB_KEY, initialTab.ordinal) ?: initialTab.ordinal
            selectedTabIndex = initialTabIndex
            setContent {
                // Forwards Compose nested scrolling to the enclosing View hierarchy; it is passed
                // down to the Box that holds the picker.
                val nestedScrollInterop = rememberNestedScrollInteropConnection()
                WWTheme {
                    // Back handlers inside the tab pages dispatch through the activity's
                    // back-press dispatcher.
                    CompositionLocalProvider(
                        LocalOnBackPressedDispatcherOwner provides requireActivity()
                    ) {
                        // The callback receives (selected index, previous index, selected screen
                        // name, previous screen name) in that order. So prevTabIndex holds the
                        // newly selected index and topLevelTabScreenId the selected screen's name.
                        // The event is tracked under the previous screen with the selected
                        // screen's value as parameter, and only when both names are non-null.
                        AppIATabsContainer(
                            selectedTabIndex = { selectedTabIndex },
                            screenProviders = screenProviders,
                            connection = nestedScrollInterop,
                            viewModel = viewModel,
                            onTabChanged = { prevTabIndex, tabIndex, topLevelTabScreenId, topLevelScreenName ->
                                selectedTabIndex = prevTabIndex
                                topLevelTabScreenId?.let { screenId ->
                                    topLevelScreenName?.let { screenName ->
                                        analytics.forScreen(screenName).track(
                                            AnalyticsEvent.Action(
                                                "top_tab_select",
                                                "AppIA",
                                                params = mapOf("tabScreenId" to screenId.value)
                                            )
                                        )
                                    }
                                }
                                prevTabIndex.let { index ->
                                    selectedTabIndex = index
                                    // Maps the index back to a tab id with the Abbott flag read
                                    // from preferences, not from the view model state the
                                    // container uses.
                                    val tab = ScreenTabId.fromOrdinal(index, hasAbbott)
                                    if (tab == ScreenTabId.ACTIVITY) {
                                        // A missing arguments bundle and a missing key both count
                                        // as disabled.
                                        val isOnboardingFeatureEnabled =
                                            arguments?.getBoolean(ARG_ON_BOARDING_FEATURE_ENABLED, false) ?: false
                                        // Blocking lookup; a null user fails the plan check, so
                                        // nothing is routed.
                                        val user = context.getAppComponent().userManager().getUserBlocking()
                                        // Users on this plan without activity goals are sent to the activity assessment
                                        if (user?.programPlan == ProgramPlan.MAX_POINTS_SIMPLE &&
                                            user.activityGoalSettings == null && isOnboardingFeatureEnabled
                                        ) {
                                            // Resolves the assessment deeplink from resources and
                                            // routes with the ComposeView's context.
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
        /**
         * Keys for the bundle written by newInstance; the saved-state key is only used by
         * onSaveInstanceState and onCreateView.
         */
        private const val ARG_INITIAL_TAB = "arg_initial_tab"
        private const val ARG_SCREEN_PROVIDERS = "arg_screen_providers"
        private const val ARG_ON_BOARDING_FEATURE_ENABLED = "arg_onboarding_feature_enabled"
        private const val SAVED_STATE_CURRENT_TAB_KEY = "saved_state_current_tab_key"

        /**
         * Stores the tab by enum name so initialTab can parse it back. The providers are copied
         * into an ArrayList so the bundle can hold them as a Parcelable list.
         */
        fun newInstance(
            config: AppIATabsConfig,
            screenProviders: List<AppIaTabFragmentProvider>
        ) = MyDayAppIASummaryFragment().apply {
            arguments = bundleOf(
                ARG_INITIAL_TAB to config.selectedTab.name,
                ARG_SCREEN_PROVIDERS to ArrayList(screenProviders),
                ARG_ON_BOARDING_FEATURE_ENABLED to config.isOnboardingFeatureEnabled
            )
        }
    }

    private val userPreferencesManager get() = requireContext().getAppComponent().userPreferencesManager()
    /**
     * Read from user preferences on every access and false when the key was never written.
     */
    private val hasAbbott get() = userPreferencesManager.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false)
    private val analytics get() = requireContext().getAppComponent().analytics()
    /**
     * Mavericks state is collected inside the composition through collectAsState, so invalidate
     * has no view work to do.
     */
    override fun invalidate() = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreateView reads this back under the same key.
        outState.putInt(SAVED_STATE_CURRENT_TAB_KEY, selectedTabIndex)
    }
}

/**
 * Requires a signed-in user, since the blocking user lookup is wrapped in requireNotNull both at
 * first composition and on every resume. Picker callbacks are turned into fragment lifecycle caps
 * and a report to onTabChanged.
 */
@Composable
internal fun AppIATabsContainer(
    selectedTabIndex: () -> Int,
    screenProviders: List<AppIaTabFragmentProvider>,
    connection: NestedScrollConnection,
    viewModel: MyDayAppIAViewModel,
    onTabChanged: (selectedFragmentIndex: Int, previousFragmentIndex: Int, selectedScreenName: ScreenName?, previousScreenName: ScreenName?) -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    var user by remember {
        mutableStateOf(
            requireNotNull(context.getAppComponent().userManager().getUserBlocking())
        )
    }
    // Recomputed on every recomposition, but the tab list is only rebuilt when hasDiabetes or
    // hasAbbott change, so tab titles keep the value from the last rebuild.
    val isCombinedGlp = user.isGlpEnabled() && CombinedProgramFeature.COMBINED_PROGRAM.isEnabled()
    // A change here recomposes, rebuilds the tabs and changes how fromOrdinal maps indices in both
    // callbacks.
    val hasAbbott by viewModel.collectAsState(
        MyDayAppIAViewModel.State::hasAbbott
    )
    // Null when the view is not inside a fragment; every lookup below then uses the activity's
    // fragment manager.
    val fragment = ParentFragment(view)
    // A new empty map is created on every recomposition. tabScreenFactory is remembered per view
    // and keeps the map from the composition that created it, and that captured map is the one
    // FragmentContainer fills.
    val fragContainers = mutableMapOf<ScreenTabId, FrameLayout>()
    // Finds both tabs' fragments by tag, moves their lifecycle caps, then reports both indices and
    // screen names. A tab whose fragment has not been added yet is found as null and skipped in
    // the transaction.
    fun onSelectedTabChange(selectedFragment: Int, previousFragment: Int) {
        val fragmentManager = fragment?.childFragmentManager
            ?: (context as? FragmentActivity)?.supportFragmentManager
        val previousScreen =
            fragmentManager?.findFragmentByTag(
                ScreenTabId.fromOrdinal(
                    previousFragment,
                    hasAbbott
                ).toString()
            )
        val selectedScreen =
            fragmentManager?.findFragmentByTag(
                ScreenTabId.fromOrdinal(
                    selectedFragment,
                    hasAbbott
                ).toString()
            )

        // Committed allowing state loss, so a switch after state was saved does not throw. With no
        // fragment manager no transaction is made, but onTabChanged still runs.
        fragmentManager?.let { fm ->
            fm.beginTransaction().apply {
                // The previous fragment is lowered to STARTED, as its page may stay composed, and
                // the newly selected one is raised to RESUMED.
                if (previousScreen != null) {
                    setMaxLifecycle(
                        previousScreen,
                        Lifecycle.State.STARTED
                    )
                }
                if (selectedScreen != null) {
                    setMaxLifecycle(
                        selectedScreen,
                        Lifecycle.State.RESUMED
                    )
                }
            }.commitAllowingStateLoss()
        }

        // Only fragments implementing HasAnalytics give a name; a null name suppresses the
        // analytics event in the fragment's callback.
        val screenName = (selectedScreen as? HasAnalytics)?.screenName

        val previousScreenName = (previousScreen as? HasAnalytics)?.screenName
        onTabChanged(
            selectedFragment,
            previousFragment,
            screenName,
            previousScreenName
        )
    }


    // Does nothing unless the tab's fragment is an AppIAFragment that is currently visible.
    fun onTabSelected(tab: Int) {
        val fragmentManager = fragment?.childFragmentManager
            ?: (context as? FragmentActivity)?.supportFragmentManager

        val selectedScreen =
            fragmentManager?.findFragmentByTag(ScreenTabId.fromOrdinal(tab, hasAbbott).toString())

        (selectedScreen as? AppIAFragment<*>)?.let {
            if (it.isVisible) {
                it.scrollToTopDispatcher()
            }
        }
    }
    // Remembered per view, so the same lambda is reused across recompositions. The transaction
    // handed to the fragment lambda is ignored, and the provider whose id equals the tab supplies
    // the fragment.
    val tabScreenFactory: @Composable (ScreenTabId) -> Unit = remember(view) {
        { tab ->
            FragmentContainer(tab, fragContainers, { _ ->
                screenProviders.first { screenProvider -> screenProvider.id == tab }.fragment()
            })
        }
    }
    // Rebuilt only when hasDiabetes or hasAbbott change; createTabs also reads isCombinedGlp and
    // the feature flags, but changes to those alone keep the old list.
    val tabs = remember(user.hasDiabetes, hasAbbott) {
        createTabs(
            resources = context.resources,
            hasAbbott = hasAbbott,
            user = user,
            isCombinedGlp = isCombinedGlp,
            tabScreenFactory = tabScreenFactory
        )
    }
    // On each resume the user is re-read, which can change hasDiabetes and rebuild the tabs. The
    // view model is also asked to re-check the Abbott connection.
    LifecycleHelperView(
        onResume = {
            user = requireNotNull(context.getAppComponent().userManager().getUserBlocking())
            viewModel.dispatch(MyDayAppIAViewModel.Action.CheckAbbottConnection)
        }
    )

    // Background and picker style both follow isCombinedGlp: light tokens and Primary.Light when
    // true, dark tokens and Primary.Dark otherwise.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color =
                if (isCombinedGlp) {
                    WWTheme.systemTokens.bgLight.colorRef
                } else {
                    WWTheme.systemTokens.bgDark.colorRef
                }
            ).nestedScroll(connection = connection),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the Tab parts reach the picker. Fragment lookups by index therefore depend on
        // fromOrdinal returning the same id that createTabs placed at that position.
        val tabList = tabs.map { it.tab }.toPersistentList()
        // selectedTabIndex() is read again on each recomposition of this Box.
        SegmentedPicker(
            modifier = Modifier.tutorialTag(tag = "globalTrackingMyProgressTutorialTag"),
            tabs = tabList,
            type =
            if (isCombinedGlp) {
                SegmentedPickerType.Primary.Light
            } else {
                SegmentedPickerType.Primary.Dark
            },
            selectedTabIndex = selectedTabIndex(),
            tabRowVerticalPadding = WWPaddingValues(vertical = Spacing8),
            onSelectedTabChanged = ::onSelectedTabChange,
            onTabSelected = ::onTabSelected
        )
    }
}

/**
 * Hosts one tab's fragment in an AndroidView. The view is created or reused per map entry, and the
 * fragment is added on the first update that finds no entry. On disposal the fragment is lowered
 * to STARTED, not removed.
 */
@Composable
fun FragmentContainer(
    tabId: ScreenTabId,
    fragContainers: MutableMap<ScreenTabId, FrameLayout>,
    fragment: (FragmentTransaction) -> Fragment,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val view = LocalView.current
    val fragmentTag = tabId.toString()

    val parentFragment = ParentFragment(view)
    // Starts from the tab's idResId and is kept through saved state, so the container keeps the id
    // that the add call uses.
    val containerId = rememberSaveable { mutableStateOf(tabId.idResId) }
    // Reuses this tab's container from the map when present, instead of making a new view.
    val viewBlock: (Context) -> FrameLayout = remember(view) {
        { viewContext ->
            fragContainers[tabId] ?: FragmentContainerView(viewContext).apply { id = containerId.value }
        }
    }
    // Re-run, and its onDispose called, when view or context changes as well as when this leaves
    // the composition.
    DisposableEffect(key1 = view, key2 = context) {
        onDispose {
            val fragmentManager = parentFragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager
            val fragmentToRemove = fragmentManager?.findFragmentByTag(fragmentTag)
            if (fragmentManager != null && fragmentToRemove != null) {
                // Committing after the manager saved its state would throw, so in that case the
                // cap is skipped.
                if (!fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction()?.apply {
                        // The fragment stays added; only its lifecycle is capped.
                        setMaxLifecycle(fragmentToRemove, Lifecycle.State.STARTED)
                        commit()
                    }
                }
            }
        }
    }

    // This will auto-show the fragment
    AndroidView(factory = viewBlock, modifier = modifier, update = {

        if (fragContainers[tabId] != null) {
            // Once the tab's container is in the map, later updates return here, so the fragment
            // is added at most once per map.
            return@AndroidView
        }

        val fragmentContainerView = it as FragmentContainerView

        val initialState =
            if (fragContainers.isEmpty()) Lifecycle.State.RESUMED else Lifecycle.State.STARTED

        val fragmentManager = parentFragment?.childFragmentManager
            ?: (fragmentContainerView.context as? FragmentActivity)?.supportFragmentManager

        fragmentManager?.let { fm ->
            val fragmentTransaction = fm.beginTransaction()
            // The first tab added while the map is still empty starts RESUMED, every later one
            // STARTED. For example, if FOOD is composed first it is resumed, and WEIGHT composed
            // after it is capped at STARTED.
            val screenFragment = fragment(fragmentTransaction)

            fragmentTransaction.add(
                containerId.value,
                screenFragment,
                fragmentTag
            )
            // The cap is part of the same transaction as the add, so the fragment never runs past
            // it.
            fragmentTransaction.setMaxLifecycle(screenFragment, initialState)
            // Registering the view here makes later updates and view factories for this tab reuse
            // it.
            fragContainers[tabId] = fragmentContainerView
            ViewCompat.setNestedScrollingEnabled(fragmentContainerView, true)
            // Executes synchronously, so the fragment is attached before this update returns.
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    })
}

/**
 * Remembered per view. findFragment throws IllegalStateException when the view belongs to no
 * fragment, and that case yields null.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ParentFragment(view: View = LocalView.current): Fragment? =
    remember(key1 = view) {
        try {
            view.findFragment<Fragment>()
        } catch (_: IllegalStateException) {
            null
        }
    }

/**
 * Always returns food, weight and activity in that order, plus at most one glucose-type tab. Each
 * tab's content calls the factory with its own id.
 */
private fun createTabs(
    resources: Resources,
    hasAbbott: Boolean,
    user: User,
    isCombinedGlp: Boolean,
    tabScreenFactory: @Composable (ScreenTabId) -> Unit
): ImmutableList<TabItem> {
    val foodTab =
        TabItem(
            ScreenTabId.FOOD,
            Tab(
                title = ScreenTabId.FOOD.title(resources, isCombinedGlp)
            ) { tabScreenFactory(ScreenTabId.FOOD) }
        )
    val weightTab =
        TabItem(
            ScreenTabId.WEIGHT,
            Tab(
                title = ScreenTabId.WEIGHT.title(resources, isCombinedGlp)
            ) { tabScreenFactory(ScreenTabId.WEIGHT) }
        )
    val activityTab =
        TabItem(
            ScreenTabId.ACTIVITY,
            Tab(
                title = ScreenTabId.ACTIVITY.title(resources, isCombinedGlp)
            ) { tabScreenFactory(ScreenTabId.ACTIVITY) }
        )

    val bloodSugarTab =
        TabItem(
            ScreenTabId.BLOOD_SUGAR,
            Tab(
                title = ScreenTabId.BLOOD_SUGAR.title(resources, isCombinedGlp)
            ) { tabScreenFactory(ScreenTabId.BLOOD_SUGAR) }
        )

    val glucoseBDSTab =
        TabItem(
            ScreenTabId.BDS_GLUCOSE,
            Tab(
                title = ScreenTabId.BDS_GLUCOSE.title(resources, isCombinedGlp)
            ) { tabScreenFactory(ScreenTabId.BDS_GLUCOSE) }
        )

    val glucoseTab =
        TabItem(
            ScreenTabId.GLUCOSE,
            Tab(
                title = ScreenTabId.GLUCOSE.title(resources, isCombinedGlp)
            ) { tabScreenFactory(ScreenTabId.GLUCOSE) }
        )

    val tabs =
        mutableListOf(foodTab, weightTab, activityTab)
    // For example, with the diabetes flag on, no Abbott connection, hasDiabetes true and the BDS
    // flag on, the list is FOOD, WEIGHT, ACTIVITY, BDS_GLUCOSE. With the diabetes flag off it
    // stays at three tabs.
    if (TrackerFeatures.WW_DIABETES.isEnabled() && (hasAbbott || user.hasDiabetes)) {
        val tab = if (hasAbbott) {
            glucoseTab
        } else if (GlucoseBDSFeature.GLUCOSE_BDS_ANDROID.isEnabled) {
            glucoseBDSTab
        } else {
            bloodSugarTab
        }
        tabs.add(tab)
    }
    return tabs.toImmutableList()
}
