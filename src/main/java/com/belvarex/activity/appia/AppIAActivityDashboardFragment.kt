/*
 * Builds the activity hub screen as one RecyclerView backed by a Groupie adapter: it inserts fixed
 * cards first, then adds more cards as the hub's spaces arrive. Requests go out as actions
 * dispatched to DashboardViewModel. Results come back through the Mavericks invalidate callback,
 * an onAsync subscription and two flows on DashboardAndroidViewModel (dataLoad and
 * activityMetrics). renderLoad assigns userSettings, selectedDate and selectedWeek before it
 * dispatches LoadActivityHub, so the weekly-metrics request that follows the hub uses the loaded
 * week. Which cards are visible is read back from the adapter itself. Every insertion goes through
 * addGroupIfNotAdded, so repeated state emissions never duplicate a card.
 */
package com.belvarex.activity.appia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.analytics.ActivityAnalytics
import com.belvarex.activity.chart.view.ActivityProgressItem
import com.belvarex.activity.chart.view.BDSWeeklyChartItem
import com.belvarex.activity.chart.view.WeeklyChartItemRefresh
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.utils.ActivityUtils
import com.belvarex.activity.dashboard.activity.BDSActivitySectionItem
import com.belvarex.activity.dashboard.cta.BDSCtaItem
import com.belvarex.activity.dashboard.data.ActivityCalendarWeek
import com.belvarex.activity.dashboard.data.CalendarSetting
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.fragment.UserSettings
import com.belvarex.activity.dashboard.graph.BDSGraphSectionItem
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.dashboard.presentation.Action
import com.belvarex.activity.dashboard.presentation.DashboardAndroidViewModel
import com.belvarex.activity.dashboard.presentation.DashboardViewModel
import com.belvarex.activity.dashboard.presentation.DataLoad
import com.belvarex.activity.dashboard.presentation.State
import com.belvarex.activity.dashboard.sync.BDSDeviceSyncItem
import com.belvarex.activity.dashboard.sync.DeviceSyncItemActions
import com.belvarex.activity.dashboard.view.items.DeviceSyncItem
import com.belvarex.activity.dashboard.view.items.PartnersIntroductoryItem
import com.belvarex.activity.dashboard.view.items.SpaceCarouselItem
import com.belvarex.activity.databinding.ActivityDashboardBinding
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.ActivityHubConnectADeviceCard
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.ActivityHubDailyProgress
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.ActivityHubDevicesSync
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.ActivityHubPartnershipCards
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.ActivityProgress
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.Carousel
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.FP22AHChartView
import com.belvarex.activityhub.data.model.ActivityHubSpacesContentType.Placeholder
import com.belvarex.activityhub.data.model.BaseSpace
import com.belvarex.activityhub.data.model.CarouselSpace
import com.belvarex.activityhub.data.model.PlaceHolderSpace
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.cards.device.ConnectDeviceCardItem
import com.belvarex.cards.device.ConnectDeviceCardStyle
import com.belvarex.cards.menopause.MenopauseCardItem
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.loading.BDSLoadingView
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.HasSnackbar
import com.belvarex.functional.unwrap
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.trends.presentation.TrendsViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.util.Date
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Responsible for the main Activity dashboard with the weekly progress chart, for example...
 */
class AppIAActivityDashboardFragment : AppIAFragment<AppIADatePickerViewModel.Action>(),
  HasAnalytics, MavericksView {

  /**
   * Simple name of the runtime class, used as the Timber tag for every error logged here.
   */
  private val loggingTag = this::class.java.simpleName

  /**
   * Scoped to the host activity through Mavericks activityViewModel, so this date picker state is
   * shared with the activity rather than owned by the fragment.
   */
  override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()
  override val datePickerSetScreenNameAction: AppIADatePickerViewModel.Action
    get() = AppIADatePickerViewModel.Action.SetScreenName(
      screenName = this.screenName)

  override val analytics: Analytics
    get() = getAppComponent(this).analytics()

  override val screenName: ScreenName
    get() = ScreenName("activity_hub")

  private lateinit var userSettings: UserSettings

  /**
   * Falls back to MONDAY until renderLoad has assigned userSettings. selectedWeek's initializer
   * reads this during construction, so the initial week is always built with MONDAY.
   */
  internal val weighInDay: WeighInDay
    get() = if (::userSettings.isInitialized) {
      userSettings.userWeighInSetting.weighInDay
    } else {
      WeighInDay.MONDAY
    }

  internal val viewModel: DashboardViewModel by fragmentViewModel()
  internal val androidViewModel: DashboardAndroidViewModel by viewModels { DashboardAndroidViewModel.Factory }
  private val trendsViewModel: TrendsViewModel by fragmentViewModel()

  /**
   * Starts as today. It is replaced by renderLoad and by the isSelectedDateLoaded branch of
   * invalidate, and it is saved back to the view model in onPause.
   */
  internal var selectedDate: LocalDate = LocalDate()

  internal val currentDateString: String
    get() = timeFormatHelper.getSimpleDayString(Date())

  /**
   * Its startDate drives every weekly-metrics request and chart refresh. renderLoad replaces it
   * with the calendar setting's week on each load.
   */
  internal var selectedWeek = ActivityCalendarWeek(
    selectedDate, weighInDay, -1
  )

  /**
   * Last device received by renderDeviceSuccess. renderDeviceError reads it to rebuild the sync
   * box and to decide whether the connect card stays hidden.
   */
  private var activeDevice: ActivityDevice? = null

  /**
   * Group membership in this adapter is the only record of which cards are shown.
   * checkIfGroupAdded and the show/hide helpers all query it.
   */
  private val mainListAdapter = GroupAdapter<GroupieViewHolder>()

  private val bdsWeeklyChartItem: BDSWeeklyChartItem by lazy {
    BDSWeeklyChartItem(requireContext(), activityAnalytics = activityAnalytics)
  }

  private val activityProgressSection by lazy { ActivityProgressItem(trendsViewModel) }

  /**
   * Same instance as bdsWeeklyChartItem, seen through WeeklyChartItemRefresh. addWeeklyChart
   * refreshes through this view, while refreshCalendar calls the concrete item.
   */
  internal val activeWeeklyChartItem: WeeklyChartItemRefresh by lazy { bdsWeeklyChartItem }

  private val partnersIntroductoryItem by lazy { PartnersIntroductoryItem(requireContext()) }

  private val activitySection: BDSActivitySectionItem by lazy {
    BDSActivitySectionItem(::onExerciseClick)
  }

  private val graphSection: BDSGraphSectionItem by lazy { BDSGraphSectionItem() }

  private val trackActivitySection: BDSCtaItem by lazy {
    // The member picks the activity in the search first: the track screen needs the exercise type it hands on.
    BDSCtaItem(selectedDate, AppIAActivityDashboardFragmentTrackActivitySection2Lambda(this))
  }

  /**
   * Created eagerly, but the lazy analytics inside its lambdas is resolved only when a click
   * happens. On close it dispatches HideConnectDeviceCard and also removes the card at once,
   * without waiting for new state.
   */
  private val syncSuggestionItem = ConnectDeviceCardItem(
    style = ConnectDeviceCardStyle.Activity,
    onClick = {
      activityAnalytics.trackConnectDeviceTap()
      startActivity(Intent(context, HtsProviderSyncActivity::class.java))
    },
    onClose = {
      viewModel.dispatch(Action.HideConnectDeviceCard)
      activityAnalytics.trackConnectDeviceDismiss()
      showConnectDeviceCard(false)
    },
  )

  private val menopauseItem = MenopauseCardItem()

  /**
   * Item added for the ActivityHubDevicesSync placeholder; when its view is created it asks for
   * the active device. Sync render callbacks go to bdsDeviceSyncItem, not to this item.
   */
  private val deviceSyncItem: DeviceSyncItem by lazy {
    DeviceSyncItem(requireContext()).apply {
      onSyncStarted = { showRefreshing(); DeviceSyncDispatch(this@AppIAActivityDashboardFragment)() }
      onSyncComplete = { getActivityMetricsAndActivityLog() }
      onViewCreated = { refreshDevice() }
    }
  }
  private val bdsDeviceSyncItem: BDSDeviceSyncItem by lazy {
    BDSDeviceSyncItem(
      requireContext(),
      onSyncStarted = { showRefreshing(); BdsSyncDispatch(this)() },
      onSyncComplete = { getActivityMetricsAndActivityLog() }
    )
  }

  /**
   * All device and sync results (start, success, failure, errors) and onResume's isCreated check
   * are routed to bdsDeviceSyncItem through this interface.
   */
  private val activeDeviceSyncItem: DeviceSyncItemActions by lazy { bdsDeviceSyncItem }

  private val activityAnalytics by lazy { ActivityAnalytics(this) }

  private val timeFormatHelper by lazy { TimeFormatHelper(requireContext()) }

  private var _binding: ActivityDashboardBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView. Reading it outside that window throws, and
   * both loading helpers read it.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ActivityDashboardBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped so the fragment does not keep the destroyed view hierarchy alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Collects only while the view is resumed; repeatOnLifecycle cancels on pause and restarts on
    // resume. Null emissions are skipped, and each non-null one runs renderLoad.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        androidViewModel.dataLoad.collect {
          renderLoad(it ?: return@collect)
        }
      }
    }

    // Runs after the collector is launched and registers the weekly-metrics listeners, which need
    // viewLifecycleOwner and therefore can't run earlier than onViewCreated.
    initViews()
  }

  override fun onResume() {
    super.onResume()

    // Do not fetch the device or activity data if onCreateView hasn't run
    if (activeDeviceSyncItem.isCreated()) {
      refreshDevice()
    }
  }

  override fun onPause() {
    super.onPause()
    // Persists the date so that a later DataLoad or selected-date state can restore it.
    viewModel.dispatch(Action.SaveSelectedDate(selectedDate))
  }

  /**
   * Opens the Tracking modal with the selected Exercise log
   */
  fun onExerciseClick(exercise: Exercise) {
    // Only exercises that pass canHandleClick open the tracking screen; others are ignored without
    // feedback.
    if (canHandleClick(exercise)) {
      ExerciseTrackActivity.startWithMemberExercise(
        requireActivity(),
        exercise,
        ExerciseType.LOG,
        1000
      )
    }
  }

  /**
   * True when today's date falls inside selectedWeek. It gates the sync card in
   * renderDeviceSuccess.
   */
  fun isCurrentWeek() = selectedWeek.containDate(LocalDate())

  override fun scrollToTopDispatcher() = binding.list.scrollToPosition(0)

  private fun initViews(): Unit = with(binding) {
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.swipe_to_refresh_background)
    swipeRefreshLayout.setColorSchemeResources(R.color.swipe_to_refresh_color_scheme)
    // Pull-to-refresh is turned off; the Compose bdsLoadingView shows progress instead.
    swipeRefreshLayout.isEnabled = false
    list.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = mainListAdapter
      clipToPadding = false
    }

    registerIsWeeklyActivityMetricsLoadedListener()
  }

  internal fun renderLoad(state: DataLoad) {
    hideRefreshing()

    userSettings = state.userSettings
    // A missing stored date falls back to today.
    selectedDate = state.selectedDate ?: LocalDate()
    selectedWeek = userSettings.calendarSetting.selectedWeek

    // Default cards go in before refreshCalendar, so on the first load the chart already exists
    // and gets refreshed with the calendar week.
    loadDefaultHubCards()
    refreshCalendar(userSettings.calendarSetting)
    loadHub()
  }

  /**
   * Handles spaces in list order and ignores content types other than Placeholder and Carousel.
   * Once every space is handled, it requests weekly metrics so the newly added cards get data.
   */
  private fun renderActivityHub(spaces: List<BaseSpace>) {
    spaces.forEach {
      when (it.contentType) {
        Placeholder -> handlePlaceholder(it as PlaceHolderSpace)
        Carousel -> {
          // The carousel space is only shown in the combined program
          if (isEnabled(CombinedProgramFeature.COMBINED_PROGRAM)) {
            // The cast assumes a Carousel content type always comes with a CarouselSpace; any
            // other class throws ClassCastException here.
            it as CarouselSpace
            addGroupIfNotAdded(SpaceCarouselItem(it.contentData))
          }
        }
        else -> Unit
      }
    }
    getActivityMetricsAndActivityLog()
  }

  private fun handlePlaceholder(placeHolderSpace: PlaceHolderSpace) {
    when (placeHolderSpace.contentData.name) {
      FP22AHChartView, ActivityHubDailyProgress -> addWeeklyChart()
      // Reads the current connect-card flag from state synchronously, rather than waiting for a
      // device result.
      ActivityHubConnectADeviceCard -> withState(viewModel) {
        this.showConnectDeviceCard(it.shouldShowConnectDeviceCard)
      }

      ActivityProgress -> maybeAddActivityProgressSection(activityProgressSection)
      ActivityHubDevicesSync -> addGroupIfNotAdded(deviceSyncItem)
      ActivityHubPartnershipCards -> addPartnershipCards()
      else -> Unit
    }
  }

  private fun maybeAddActivityProgressSection(activityProgressItem: ActivityProgressItem) {
    // The progress section is appended only when the global tracking experiment is enabled for
    // this app context.
    if (GlobalTrackingExperiment.isEnabled(requireContext().applicationContext)) {
      addGroupIfNotAdded(activityProgressItem)
    }
  }

  internal fun getActivityMetricsAndActivityLog() {
    // The result comes back through the onAsync subscription or the activityMetrics flow, and both
    // lead to onGetWeeklyActivityMetrics.
    viewModel.dispatch(Action.GetWeeklyActivityMetrics(selectedWeek.startDate))
  }

  private fun showRefreshing() {
    // Replaces the Compose content each time; hideRefreshing does the same with isLoading false.
    binding.bdsLoadingView.setContent {
      BDSLoadingView(
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(),
        isLoading = true
      )
    }
  }

  private fun hideRefreshing() {
    binding.bdsLoadingView.setContent {
      BDSLoadingView(
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(),
        isLoading = false
      )
    }
  }

  /**
   * Clickable when the exercise allows clicks and either hasFP2Eid is true or it is editable.
   */
  private fun canHandleClick(exercise: Exercise) =
    exercise.canHandleClick() && (exercise.hasFP2Eid() || exercise.isEditable)

  /**
   * No-op if the group is already present, so an existing card never moves. A position is honoured
   * only when 0 ≤ position < groupCount; otherwise the group is appended. Example: with 2 groups,
   * position 4 lands at index 2, and the default -1 also appends.
   */
  private fun addGroupIfNotAdded(group: Group, position: Int = -1) {
    if (checkIfGroupAdded(group)) return

    when {
      (position < mainListAdapter.groupCount) && (position > -1) -> mainListAdapter.add(
        position, group
      )
      else -> mainListAdapter.add(group)
    }
  }

  private fun checkIfGroupAdded(group: Group): Boolean {
    // Groupie's getAdapterPosition returns -1 for a group that is not in the adapter.
    return mainListAdapter.getAdapterPosition(group) > -1
  }

  internal fun refreshDevice() {
    // The device arrives through the isActiveDevicesLoaded branch of invalidate.
    viewModel.dispatch(Action.GetActivityDevice)
  }

  private fun renderStartSync() {
    activeDeviceSyncItem.onDeviceStartSync()
  }

  private fun renderSyncSuccess() {
    // Fetches the device again after a sync so the sync card shows its new state.
    viewModel.dispatch(Action.GetActivityDevice)
  }

  private fun renderDeviceSuccess(
    activityDevice: ActivityDevice?,
    shouldShowConnectDeviceCard: Boolean
  ) {
    activeDevice = activityDevice

    // Three cases. A connected device in the current week tracks analytics, hides the connect card
    // and shows the sync card. A connected device in a past week hides both cards. A null or
    // unconnected device hides the sync card and shows the connect card only if state asks for it.
    when {
      isCurrentWeek() && activeDevice != null && activeDevice!!.isConnected() -> {
        activityAnalytics.trackActivitySyncedAction(
          ActivityUtils.formatStringAnalytics(activeDevice?.getTypeName(context).orEmpty())
        )
        showConnectDeviceCard(false)
        showSyncCard(true)
        activeDeviceSyncItem.onGetActivityDeviceSuccess(activeDevice, isCurrentWeek())
      }

      activeDevice?.isConnected() == true -> {
        showConnectDeviceCard(false)
        showSyncCard(false)
      }
      else -> {
        showConnectDeviceCard(shouldShowConnectDeviceCard)
        showSyncCard(false)
      }
    }

    // The loader is hidden in every branch.
    hideRefreshing()
  }

  private fun renderSyncFailed(throwable: Throwable) {
    // Unlike the device-error path, this does not hide the loader.
    Timber.tagged(loggingTag).e(throwable) { "DashboardFragment DeviceSyncFailed" }
    activeDeviceSyncItem.onDeviceSyncFailed()
  }

  private fun loadHub() {
    viewModel.dispatch(Action.LoadActivityHub)
  }

  /**
   * On an empty adapter every requested position fails the bounds check, so cards are appended in
   * call order: graph 0, track 1, activity 2, chart 3. On later loads, cards already present are
   * skipped and the chart is refreshed instead.
   */
  private fun loadDefaultHubCards() {
    addGroupIfNotAdded(graphSection, 0)
    addGroupIfNotAdded(trackActivitySection, 1)
    addGroupIfNotAdded(activitySection, 2)
    addWeeklyChart()
  }

  private fun addPartnershipCards() {
    // The introductory card is appended before the partners-card load is dispatched.
    addGroupIfNotAdded(partnersIntroductoryItem)
    viewModel.dispatch(Action.LoadPartnersCard)
  }

  private fun addWeeklyChart(goalDetails: GoalDetails? = null) {
    // When the chart is already shown, it is refreshed with the current week's start and any goal
    // details. goalDetails is null from placeholders and default cards. On first insertion the
    // chart goes to index 3 without a refresh.
    if (checkIfGroupAdded(bdsWeeklyChartItem)) {
      activeWeeklyChartItem.refresh(startDate = selectedWeek.startDate, goalDetails = goalDetails)
    } else {
      addGroupIfNotAdded(bdsWeeklyChartItem, 3)
    }
  }

  private fun refreshCalendar(calendarSetting: CalendarSetting) {
    // Does nothing when the chart is not in the list.
    if (checkIfGroupAdded(bdsWeeklyChartItem)) {
      bdsWeeklyChartItem.refresh(startDate = calendarSetting.selectedWeek.startDate)
    }
  }

  /**
   * Update the view based on the key properties of the dashboard state.
   */
  override fun invalidate() {
    // The when runs only the first matching branch per pass, so order decides priority. Loading
    // wins over everything, and if both isLoadLoaded and isSpacesLoaded are true, only renderLoad
    // runs on that pass.
    withState(viewModel) { state ->
      when {
        state.isLoading -> showRefreshing()
        state.isLoadLoaded -> {
          state.load()?.let {
            renderLoad(it)
          }
        }
        // Hub
        state.isSpacesLoaded -> {
          state.spaces()?.let {
            renderActivityHub(it)
          }
        }

        // Devices
        state.isActiveDevicesLoaded -> {
          state.activeDevices()?.let {
            renderDeviceSuccess(it, state.shouldShowConnectDeviceCard)
          }
        }
        state.isDeviceSyncLoad -> renderSyncSuccess()
        state.isStartSync -> renderStartSync()
        state.isDeviceFail -> {
          // The cast assumes isDeviceFail is true only when deviceSync is a Fail.
          renderSyncFailed((state.deviceSync as Fail<*>).error)
        }
        state.isActivityDeviceFailed -> {
          // Likewise assumes activeDevices is a Fail when isActivityDeviceFailed is true.
          renderDeviceError((state.activeDevices as Fail<*>).error)
        }

        // Misc
        state.isSelectedDateLoaded -> {
          // Only updates the field; nothing is re-rendered here.
          state.selectedDate()?.let { this.selectedDate = it }
        }
        state.isFailed -> {
          state.fail?.let {
            logError(it, "Error")
          }
        }
      }
    }
  }

  private fun registerIsWeeklyActivityMetricsLoadedListener() {
    // With the feature on, metrics also arrive through the android view model's flow. The onAsync
    // subscription below is registered either way, so both sources can feed
    // onGetWeeklyActivityMetrics.
    if (isEnabled(ActivityFeature.ACTIVITY_DATA_MANAGER)) {

      viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
          androidViewModel.activityMetrics.collect {
            if (it != null) onGetWeeklyActivityMetrics(
              it.activityMetrics, it.fitPointsGained, it.goalDetails,
              it.showGoalTarget
            )
          }
        }
      }
    }

    // uniqueOnly keeps a value that was already delivered from being replayed when the view
    // lifecycle restarts. Failures are logged and hide the loader through logError.
    viewModel.onAsync(
      State::weeklyActivityMetrics,
      uniqueOnly(),
      { logError(it, "DashboardFragment weeklyActivityMetrics failed") },
      {
        onGetWeeklyActivityMetrics(it.activityMetrics, it.fitPointsGained, it.goalDetails, it.showGoalTarget)
      })
  }

  private fun logError(throwable: Throwable, message: String) {
    Timber.tagged(loggingTag).e(throwable) { "DashboardFragment#logError() $message" }
    // The loader is hidden only while the fragment is added.
    if (isAdded) {
      hideRefreshing()
    }
  }

  private fun renderDeviceError(throwable: Throwable) {
    Timber.tagged(loggingTag).e(throwable) { "DashboardFragment GetActivityDeviceError" }
    hideRefreshing()
    // Rebuilds the sync box from the last known device and re-enables the sync action so the user
    // can retry.
    activeDeviceSyncItem.showSyncBox(activeDevice)
    activeDeviceSyncItem.enableSyncActionView(true)

    // do not show connect device card if user connected but fetch errors
    if (activeDevice?.isConnected() == true) {
      showConnectDeviceCard(false)
    }
  }

  internal fun onGetWeeklyActivityMetrics(
    activityMetrics: ActivityMetrics,
    fitPointsGained: Int,
    goalDetails: GoalDetails,
    showGoalTarget: Boolean
  ) {
    val hostActivity = requireContext().unwrap(Activity::class.java)
    // Returns early when the host activity is finishing or the fragment is detached, before any
    // card or binding work.
    if (hostActivity?.isFinishing == true || isAdded.not()) return
    hideRefreshing()

    // Cards are updated only once the graph item reports it is initialized; the snackbar below
    // does not depend on this.
    if (graphSection.isInitialized) {
      graphSection.publishData(activityMetrics, selectedDate, goalDetails)
      trackActivitySection.publishData(selectedDate)
      activitySection.publishData(activityMetrics, selectedDate)
      addWeeklyChart(goalDetails)
    }

    // Shown only for a positive points gain, and only when the host activity implements
    // HasSnackbar.
    if (fitPointsGained > 0) {
      (activity as? HasSnackbar)?.showSnackbar(
        ToastData(
          (`$InternalALPlugin`.getStringNoDefaultValue(
            requireContext(),
            R.string.activity_points_added_to_weekly,
          )),
          ToastType.Success
        )
      )
    }
  }

  private fun showConnectDeviceCard(show: Boolean) {
    if (show) {
      // Index 2 puts the card before the activity section. With the four default cards, the
      // activity section moves to index 3.
      addGroupIfNotAdded(syncSuggestionItem, 2)
    } else {
      if (checkIfGroupAdded(syncSuggestionItem)) {
        mainListAdapter.remove(syncSuggestionItem)
      }
    }
  }

  private fun showSyncCard(show: Boolean) {
    if (show) {
      // Requested at index 4; with fewer than five cards it is appended.
      addGroupIfNotAdded(bdsDeviceSyncItem, 4)
    } else {
      if (checkIfGroupAdded(bdsDeviceSyncItem)) {
        mainListAdapter.remove(bdsDeviceSyncItem)
      }
    }
  }

  companion object
}
