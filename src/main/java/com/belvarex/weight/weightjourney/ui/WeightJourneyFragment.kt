/*
 * Shows the weight journey screen: a bound layout whose slots each host a Compose view for the
 * chart, header, milestone, stats, log, measurements, track button, connect-device card and error
 * card. refreshViews dispatches LoadData to the fragment-scoped WeightJourneyViewModel. Mavericks
 * then calls invalidate, which drives the refresh spinner, section visibility and the measurements
 * config, while the composables collect their own slices of state. Dependencies are injected in
 * onAttach, and the binding lives from onCreateView to onDestroyView. Reloads come from a
 * persisted resume flag, pull to refresh, the connect-device card and OK results for request codes
 * 2000 and 3000, which may also queue a tracked or updated snackbar.
 */
package com.belvarex.weight.weightjourney.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.cards.device.BdsConnectDeviceCard
import com.belvarex.cards.device.ConnectDeviceCardStyle
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.ui.OnActivityResultObserver
import com.belvarex.foundation.ui.view.HasSnackbar
import com.belvarex.foundation.ui.view.resetScroll
import com.belvarex.foundation_util.isToday
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.networking.Region
import com.belvarex.notifications.inapp.InAppMessageScreen
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.weight.R
import com.belvarex.weight.bodyanalysis.ui.compose.FullBodyAnalysisBDS
import com.belvarex.weight.bodymeasurement.presentation.MeasurementsConfig
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.data.getDateFormatter
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.databinding.FragmentWeightJourneyBinding
import com.belvarex.weight.trackweight.ui.TrackWeightRouter
import com.belvarex.weight.weightchart.ui.model.ChartMode
import com.belvarex.weight.weightjourney.presentation.Action
import com.belvarex.weight.weightjourney.presentation.State.Event
import com.belvarex.weight.weightjourney.presentation.WeightJourneyViewModel
import com.belvarex.weight.weightlog.ui.compose.SectionHeaderBDS
import com.belvarex.weight.weightlog.ui.compose.WeightLogBDS
import com.belvarex.weight.weightreflection.LowBmiActivity
import com.belvarex.weight.weightreflection.analytics.WeightReflectionAnalyticsTags
import com.belvarex.weight.weightreflection.ui.compose.ToastManager
import com.belvarex.weight.weightreflection.ui.compose.WeightStatsBDS
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.danlew.android.joda.DateUtils
import org.joda.time.LocalDate

class WeightJourneyFragment : AppIAFragment<AppIADatePickerViewModel.Action>(), MavericksView,
    HasAnalytics, InAppMessageScreen {

    /**
     * Set by the journey component's inject call in onAttach, so neither injected field may be
     * read before the fragment is attached.
     */
    @Inject
    override lateinit var analytics: Analytics

    @Inject
    lateinit var preferencesManager: PersistentPreferencesManager

    /**
     * Also sent to the shared date picker through datePickerSetScreenNameAction.
     */
    override val screenName = ScreenName("journey:weightlossprogress")

    /**
     * Taken from the host activity's scope, so the date picker state is shared with the activity
     * rather than tied to this fragment.
     */
    override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()

    /**
     * Built anew on each read; it carries only this screen's name.
     */
    override val datePickerSetScreenNameAction: AppIADatePickerViewModel.Action
        get() = AppIADatePickerViewModel.Action.SetScreenName(screenName)

    /**
     * Maps a log item's action code to an event: 1 tracks a new-entry event, 2 an existing-entry
     * event, and any other code tracks nothing.
     */
    private val clickedCallback = object {
        fun trackAnalytics(editAction: Int) {
            when (editAction) {
                1 -> {
                    analyticsScreen.track(
                        AnalyticsEvent.Action(
                            WeightReflectionAnalyticsTags.Action.WEIGHT_NEW_ENTRY.value,
                            WeightReflectionAnalyticsTags.Category.WEIGHT.value
                        )
                    )
                }
                2 -> {
                    analyticsScreen.track(
                        AnalyticsEvent.Action(
                            WeightReflectionAnalyticsTags.Action.WEIGHT_EXISTING_ENTRY.value,
                            WeightReflectionAnalyticsTags.Category.WEIGHT.value
                        )
                    )
                }
            }
        }
    }

    private var snackBarHostState: SnackbarHostState? = null

    /**
     * Tracks the weight table event on the first downward scroll only. When scrollY is above
     * oldScrollY and the flag is clear, it sends the event and sets the flag. Scrolling 0 to 40
     * and then 40 to 90 therefore sends one event, and no more come until onPause clears the flag.
     */
    private val onScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY && !hasTrackedWeightLogScrollEvent) {
                analyticsScreen.track(
                    AnalyticsEvent.Action(
                        "journey:weighttable",
                        "journey"
                    )
                )
                hasTrackedWeightLogScrollEvent = true
            }
        }

    /**
     * Scoped to this fragment; internal so the helper click and content classes in this package
     * can dispatch to it and collect from it.
     */
    internal val weightJourneyViewModel: WeightJourneyViewModel by fragmentViewModel()

    /**
     * Compose state: invalidate writes new measurements and last-updated text here, and the
     * measurements view reads it during composition, so each write recomposes that view.
     */
    private val measurementsConfig = mutableStateOf(MeasurementsConfig())

    /**
     * True only when the current region's locale equals Locale.US or Locale.CANADA. It is
     * evaluated once when the fragment is constructed and passed with every LoadData.
     */
    val isMeasurementsEnabled =
        Region.Provider.currentRegion.locale == Locale.US || Region.Provider.currentRegion.locale == Locale.CANADA

    /**
     * Each observer here receives every activity result, whatever its request or result code.
     */
    private val onActivityResultObservers = mutableListOf<OnActivityResultObserver>()

    private var _binding: FragmentWeightJourneyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Starts as today's date when the fragment is built. It picks the day refreshViews reloads,
     * the entry the track button routes, the milestone banner's date and whether the stats card
     * shows.
     */
    var trackerDate: LocalDate = LocalDate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentWeightJourneyBinding.inflate(inflater, container, false)

        binding.journeyContentFrame.swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_grey))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackBarHostState = SnackbarHostState()

        initViewModels()
        setUpUserInterface()
    }

    override fun onResume() {
        super.onResume()
        // A persisted one-shot flag: it is cleared with a synchronous write before the reload, so
        // one set flag causes one refresh.
        if (preferencesManager.getBoolean("journey_weight_journey_refresh", false)) {
            preferencesManager.putBooleanSync("journey_weight_journey_refresh", false)
            refreshViews()
        }

        // The pending toast is taken, so it is shown on one resume only.
        ToastManager.getPendingToastData()?.let {
            showToast(it)
        }

        // The fragment arguments are checked on every resume. A snackbar appears only when they
        // carry an edit action code of 1 or 2, and the code is then removed so it shows once.
        arguments?.let {
            showSnackbarConfirmation(it)
            it.remove("intent_snackbar_edit_action")
        }
    }

    /**
     * Clearing the flag lets the first downward scroll of the next visit be tracked again.
     */
    override fun onPause() {
        hasTrackedWeightLogScrollEvent = false
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced; binding must
        // not be used after this.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Observers get the result first, for every request code.
        onActivityResultObservers.forEach { observer ->
            observer.onActivityResult(requestCode, resultCode, data)
        }
        // Only an OK result for request code 2000 or 3000 reloads the data and may show a snackbar
        // from the result extras. For example, OK with code 3000 and edit action 2 in the extras
        // reloads and queues the weight-updated snackbar.
        if (resultCode == Activity.RESULT_OK && (requestCode == 2000 || requestCode == 3000)) {
            refreshViews()
            data?.extras?.let {
                showSnackbarConfirmation(it)
            }
        }
    }

    /**
     * Called by Mavericks when state changes; it reads one snapshot of state and updates the
     * classic views from it.
     */
    override fun invalidate() = withState(weightJourneyViewModel) { state ->
        with(state) {
            // Runs first on every invalidate, so a pending event is handled before the views are
            // updated.
            handleEvent(state.event)

            // Loading shows the refresh spinner. Success hides it, applies the connect-device card
            // flag and sets the chart content again, and Fail only hides the spinner.
            // Uninitialized leaves the views as they are.
            when (weightDataLoaded) {
                is Loading -> {
                    binding.journeyContentFrame.swipeRefreshLayout.isRefreshing = true
                }

                is Success -> {
                    binding.journeyContentFrame.bdsConnectDeviceCard.isVisible = state.shouldShowConnectDeviceCard
                    binding.journeyContentFrame.swipeRefreshLayout.isRefreshing = false
                    binding.journeyContentFrame.weightChart.setContent {
                        WWTheme {
                            WeightGraphBDSComposable()
                        }
                    }
                }

                is Fail -> {
                    binding.journeyContentFrame.swipeRefreshLayout.isRefreshing = false
                }
                else -> {
                    // no-op
                }
            }

            val shouldShowLegacyFullScreenError = state.shouldShowLegacyFullScreenError()
            // Exactly one of the legacy error view and the scrolling content is visible at a time.
            binding.journeyContentFrame.fullScreenError.isVisible = shouldShowLegacyFullScreenError
            binding.journeyContentFrame.nestedScrollView.isVisible =
                !shouldShowLegacyFullScreenError

            // A finished measurements load also clears the spinner, which the weightDataLoaded
            // branch may have turned on.
            when (bodyMeasurementsLoaded) {
                is Success -> {
                    binding.journeyContentFrame.swipeRefreshLayout.isRefreshing = false
                    val measurements =
                        bodyMeasurementsLoaded.invoke()?.bodyMeasurements.orEmpty()
                    val lastUpdated =
                        bodyMeasurementsLoaded.invoke()?.lastUpdated.orEmpty()
                    measurementsConfig.value = measurementsConfig.value.copy(
                        measurements,
                        lastUpdated
                    )
                    // A null payload counts as not hidden, so the header and cards stay visible
                    // with an empty list.
                    val hideCards =
                        bodyMeasurementsLoaded.invoke()?.hideCards == true
                    binding.journeyContentFrame.measurementsView.isVisible = !hideCards
                    binding.journeyContentFrame.bdsMeasurementsViewHeader.isVisible = !hideCards
                }
                is Fail -> {
                    binding.journeyContentFrame.swipeRefreshLayout.isRefreshing = false
                    // On failure both measurement sections are forced visible. The config takes
                    // any value the Fail still carries, or an empty list and blank text otherwise.
                    binding.journeyContentFrame.bdsMeasurementsViewHeader.isVisible = true
                    binding.journeyContentFrame.measurementsView.isVisible = true

                    measurementsConfig.value = measurementsConfig.value.copy(
                        state.bodyMeasurementsLoaded.invoke()?.bodyMeasurements
                            ?: emptyList(),
                        state.bodyMeasurementsLoaded.invoke()?.lastUpdated ?: ""
                    )
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    override fun scrollToTopDispatcher() {
        with(binding) {
            // Resets only when scrolled away from the top, so a call at the top does nothing.
            if (journeyContentFrame.nestedScrollView.scrollY > 0) {
                journeyContentFrame.nestedScrollView.resetScroll()
            }
        }
    }

    override fun getContextType() = InAppMessage.ContextType.WEIGHT_JOURNEY

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected here, before onCreateView and onViewCreated run, so analytics and
        // preferencesManager are ready for them and for onResume.
        getJourneyComponent().inject(this)
    }

    /**
     * ResetEvent is dispatched on every invalidate, with or without an event. Any non-null event,
     * whatever it holds, starts LowBmiActivity.
     */
    private fun handleEvent(event: Event?) {
        weightJourneyViewModel.dispatch(Action.ResetEvent)
        event?.let { LowBmiActivity.start(requireActivity()) }
    }

    private fun initViewModels() {
        // Both launches below run in this view's lifecycle scope, so they are cancelled when the
        // view is destroyed.
        val viewLifecycleOwner = viewLifecycleOwner
        // Each date the shared date picker selects (today first) reloads the journey for that day.
        viewLifecycleOwner.lifecycleScope.launch { SelectedDateFlowCollector(this@WeightJourneyFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The block reruns each time the view reaches RESUMED and is cancelled when it falls
            // below. The chart is shown and its content set again only when weightGraphBDS is
            // non-null.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withState(weightJourneyViewModel) {
                    if (it.weightGraphBDS != null) {
                        binding.journeyContentFrame.weightChart.isVisible = true
                        binding.journeyContentFrame.weightChart.setContent {
                            WeightGraphBDSComposable()
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires pull to refresh to refreshViews and the scroll listener for the table event, then
     * gives each ComposeView slot its content once. Most slots then update through the state they
     * collect; only the chart is given content again, by invalidate and by the resume collector.
     */
    private fun setUpUserInterface() {

        // <!-- BEGIN BDS CONVERSION SECTION -->

        // init swipe refresh

        binding.journeyContentFrame.swipeRefreshLayout.setOnRefreshListener { refreshViews() }

        // init weight chart

        binding.journeyContentFrame.nestedScrollView.setOnScrollChangeListener(onScrollChangeListener)

        binding.journeyContentFrame.weightChart.setContent {
            WWTheme {
                WeightGraphBDSComposable()
            }
        }

        // init measurements header and body

        binding.journeyContentFrame.bdsMeasurementsViewHeader.setContent {
            HeaderComposable(null)
        }

        binding.journeyContentFrame.measurementsView.setContent {
            // The list comes from measurementsConfig, so this slot recomposes when invalidate
            // writes it. A click calls trackWeightButtonClick with an empty list, which sends no
            // analytics event and routes a new entry dated trackerDate.
            FullBodyAnalysisBDS(
                measurementList = measurementsConfig.value.measurements,
                onClick = {
                    trackWeightButtonClick(emptyList())
                },
            )
        }

        // init weight log table
        binding.journeyContentFrame.bdsWeightLogView.setContent {
            WeightLogComposable()
        }


        // init full screen error card
        binding.journeyContentFrame.fullScreenError.setContent {
            FullScreenErrorComposable()
        }


        // init header and milestone cards

        binding.journeyContentFrame.headerV2.setContent {
            HeaderV2Composable()
        }

        // init weight milestone card

        binding.journeyContentFrame.weightMilestoneView.setContent {
            WeightMilestoneComposable()
        }

        // init weight stats card

        binding.journeyContentFrame.bdsWeightStatsView.setContent {
            WeightStatsComposable()
        }

        // init track weight btn

        binding.journeyContentFrame.bdsTrackWeightButton.setContent {
            // The track-weight button and its click handling are supplied by
            // WeightJourneyFragmentSetUpUserInterface8.
            WeightJourneyFragmentSetUpUserInterface8(this).Content()
        }

        // init connect device card

        binding.journeyContentFrame.bdsConnectDeviceCard.setContent {
            // Both a click and closing the card only reload the data.
            BdsConnectDeviceCard(
                style = ConnectDeviceCardStyle.BdsConair,
                onClick = { refreshViews() },
                onClose = { refreshViews() })
        }


        // <!-- END BDS CONVERSION SECTION -->

    }

    /**
     * The body measurements' section title; lastUpdated is not shown in it.
     */
    @Composable
    private fun HeaderComposable(@Suppress("UNUSED_PARAMETER") lastUpdated: String?) {
        SectionHeaderBDS(R.string.weight_body_measurements_title)
    }

    @Composable
    private fun FullScreenErrorComposable() {
        WWTheme {
            GenericErrorView()
        }
    }

    /**
     * Collects the chart state and the profile data; the current weight stays null until profile
     * data has loaded.
     */
    @Composable
    internal fun WeightGraphBDSComposable() {
        val weightGraphBDSState = weightJourneyViewModel.collectAsState { it.weightGraphBDS }
        val weightProfileDate by weightJourneyViewModel.collectAsState { it.weightProfileData }
        val currentWeight = weightProfileDate?.invoke()?.weightProfileData?.currentWeight
        // getUserBlocking reads the user synchronously during composition, on every recomposition
        // of this function.
        val user = LocalContext.current.getAppComponent().userManager().getUserBlocking()
        // Descendants read LocalIsCombinedGlpEnabled as true only when a user exists, that user
        // has GLP enabled and the combined program feature is on; otherwise it is false.
        CompositionLocalProvider(
            LocalIsCombinedGlpEnabled provides (user != null && user.isGlpEnabled() &&
                CombinedProgramFeature.COMBINED_PROGRAM.isEnabled())
        ) {
            // Receives the State object rather than its value, so the chart state is read inside
            // WeightGraphBDSContent.
            WeightGraphBDSContent(weightGraphBDSState, currentWeight, this)
        }
    }

    @Composable
    private fun HeaderV2Composable() {
        // Only the header model is used for display.
        val weightJourneyHeaderModel by weightJourneyViewModel.collectAsState { it.weightJourneyHeaderModel }
        val weightDataLoaded by weightJourneyViewModel.collectAsState { it.weightDataLoaded()?.weightLogList.orEmpty() }
        WWTheme {
            WeightJourneyHeader(weightJourneyHeaderModel = weightJourneyHeaderModel)
        }
    }

    @Composable
    fun WeightLogComposable() {
        val weightDataLoaded by weightJourneyViewModel.collectAsState { it.weightDataLoaded()?.weightLogList.orEmpty() }
        val startWeightItem by weightJourneyViewModel.collectAsState { it.startWeightEntry }
        val numberToDisplay by weightJourneyViewModel.collectAsState { it.numberToDisplay }
        // The log is only shown once there are entries to list
        if (weightDataLoaded.isNotEmpty()) {
            // Log item clicks go to onClickLogItem with the item and its action code. The
            // view-more callback dispatches ViewMore, and analyticsScreen is handed to the log as
            // well.
            WeightLogBDS(
                weightDataLoaded,
                startWeightItem,
                { weightItem, action -> onClickLogItem(weightItem, action) },
                numberToDisplay,
                {
                    weightJourneyViewModel.dispatch(Action.ViewMore)
                },
                analyticsScreen
            )
        }
    }

    @Composable
    private fun WeightMilestoneComposable() {
        val weightMilestone by weightJourneyViewModel.collectAsState { it.loadedWeightMilestone }
        // Nothing is drawn until the milestone has loaded.
        weightMilestone.invoke()?.let { milestone ->
            WWTheme {
                // trackerDate is a plain property, not Compose state, so changing it alone does
                // not recompose this banner.
                WeightJourneyMilestoneBanner(weightMilestoneUIModel = milestone.weightMilestoneUIModel, trackerDate = trackerDate)
            }
        }
    }

    @Composable
    private fun WeightStatsComposable() {
        val weightData by weightJourneyViewModel.collectAsState { it.weightProfileData }
        val weightTrend by weightJourneyViewModel.collectAsState { it.weightTrend }
        val weightProfileDataLoaded = weightData?.invoke()
        // Stats are only shown when the tracker is on today
        if (DateUtils.isToday(trackerDate)) {
            // Needs loaded profile data. It shows the change since start, the changes over the
            // last 30 and 60 days, and the collected trend.
            weightProfileDataLoaded?.weightProfileData?.let { data ->
                WeightStatsBDS(
                    data.weightChangeSinceStartBDS,
                    data.weightChangeLast30Days,
                    data.weightChangeLast60Days,
                    weightTrend
                )
            }
        }
    }

    private fun refreshViews() {
        // Every reload asks for the one-month chart range.
        val trackerDateTimeUnit = ChartMode.ONE_MONTH
        // getUser().blockingGet() waits on the calling thread, which for every caller here is the
        // main thread.
        val enrollmentDate =
            requireActivity().getAppComponent().userManager().getUser().blockingGet().enrollmentDate
        // Sends the current trackerDate and isMeasurementsEnabled along with the enrollment date.
        weightJourneyViewModel.dispatch(
            Action.LoadData(
                trackerDateTimeUnit,
                enrollmentDate,
                trackerDate,
                isMeasurementsEnabled,
                true
            )
        )
    }

    private fun showSnackbarConfirmation(arguments: Bundle) {
        // A missing code reads as -1. Only 1 (tracked confirmation) and 2 (weight updated) queue a
        // snackbar, and any other value does nothing.
        when (arguments.getInt("intent_snackbar_edit_action", -1)) {
            1 -> {
                showTrackWeightConfirmation(arguments)
            }
            2 -> {
                // Scoped to this fragment before being queued.
                PendingSnackbar(
                    R.string.journey_weight_updated
                ).scope(this)
                    .queue()
            }
        }
    }

    private fun showTrackWeightConfirmation(extras: Bundle) {
        // Today's date is formatted yyyy-MM-dd in the default locale and compared as text with the
        // item date extra. A missing extra never matches, so it gets the general tracked message.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val weightItemDate = extras.getString("intent_snackbar_weight_item_date", "")
        val todayDate = simpleDateFormat.format(Date())
        if (todayDate == weightItemDate) {
            PendingSnackbar(
                R.string.journey_weight_tracked_today
            ).scope(this)
                .queue()
        } else {
            PendingSnackbar(
                R.string.journey_weight_tracked
            ).scope(this)
                .queue()
        }
    }

    /**
     * Returns the first entry whose weighDate, parsed by getDateFormatter, equals selectedDate at
     * local midnight as a Date. With no match or a null list, it returns a new item holding only
     * selectedDate formatted yyyy-MM-dd.
     */
    internal fun getWeightCmxItemForDate(
        weightEntries: List<CmxWeightItem>?,
        selectedDate: LocalDate
    ): CmxWeightItem {
        return weightEntries?.let { weightItems ->
            val weightItem = weightItems.firstOrNull { item ->
                selectedDate.toDate() == getDateFormatter().parse(item.weighDate)
            }
            weightItem ?: CmxWeightItem(
                weighDate = selectedDate.toString(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                )
            )
        } ?: CmxWeightItem(
            weighDate = selectedDate.toString("yyyy-MM-dd", Locale.getDefault())
        )
    }

    /**
     * Tracks the event for the action code, then hands the item, which may be null, to
     * TrackWeightRouter.
     */
    fun onClickLogItem(weightItem: CmxWeightItem?, action: Int) {
        clickedCallback.trackAnalytics(action)
        TrackWeightRouter.route(requireActivity(), weightItem)
    }

    internal fun trackWeightButtonClick(weightEntries: List<CmxWeightItem>) {
        // Analytics come first; then TrackWeightRouter gets the entry matching trackerDate, or a
        // new one for that date.
        trackWeightButtonAnalytics(weightEntries)

        TrackWeightRouter.route(requireActivity(), getWeightCmxItemForDate(weightEntries, trackerDate))
    }

    private fun trackWeightButtonAnalytics(weightEntries: List<CmxWeightItem>) {
        // Only the first entry is checked: if its date parses to today the event is
        // existing-entry, otherwise new-entry. An empty list or a blank first date sends nothing.
        if (weightEntries.isNotEmpty() && weightEntries[0].weighDate.isNotEmpty()) {
            val calendar =
                getDateFormatter().parse(weightEntries[0].weighDate)
            if (calendar?.isToday() == true) {
                analyticsScreen.track(
                    AnalyticsEvent.Action(
                        WeightReflectionAnalyticsTags.Action.WEIGHT_EXISTING_ENTRY.value,
                        WeightReflectionAnalyticsTags.Category.WEIGHT.value
                    )
                )
            } else {
                analyticsScreen.track(
                    AnalyticsEvent.Action(
                        WeightReflectionAnalyticsTags.Action.WEIGHT_NEW_ENTRY.value,
                        WeightReflectionAnalyticsTags.Category.WEIGHT.value
                    )
                )
            }
        }
    }

    /**
     * Needs an attached activity, since requireActivity throws otherwise.
     */
    private fun getJourneyComponent() = WeightSingleton.getComponent(requireActivity().application)

    /**
     * Shown only when the host activity implements HasSnackbar; otherwise the toast is dropped.
     */
    private fun showToast(toastData: ToastData) {
        (activity as? HasSnackbar)?.showSnackbar(toastData)
    }

    companion object
}

/**
 * Top-level, so one flag is shared by every instance of the fragment in the process.
 */
var hasTrackedWeightLogScrollEvent = false

/**
 * Reads as false wherever no provider sets it, as in composables outside WeightGraphBDSComposable.
 */
val LocalIsCombinedGlpEnabled: ProvidableCompositionLocal<Boolean> = compositionLocalOf<Boolean> { false }
