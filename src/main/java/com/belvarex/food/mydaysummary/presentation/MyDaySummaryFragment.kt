/*
 * Shows one day's food-tracking summary: a points header, four meal sections, a calendar child
 * fragment and a cards list. Date taps, pull-to-refresh, meal taps and a returned food-log result
 * are turned into Actions sent to the view model. Each State it publishes is drawn back onto the
 * views by render. A load is requested on resume and whenever an ancestor becomes visible again,
 * and a temporary preference flag decides whether that load forces the network. The view model
 * must be assigned before setupViews runs, because every listener set up there dispatches to it.
 */
package com.belvarex.food.mydaysummary.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.app.FoodNavItemPlugin
import com.belvarex.food.app.HealthyEatingZoneTutorialPlugin
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.foodlog.views.FoodLogActivity
import com.belvarex.food.mydaysummary.di.MyDaySummaryViewModelFactory
import com.belvarex.food.mydaysummary.presentation.calendar.view.CalendarFragment
import com.belvarex.food.mydaysummary.presentation.cards.presentation.MyDayCardsRecyclerView
import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModel
import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModel
import com.belvarex.food.mydaysummary.presentation.model.WeeklyPointsType
import com.belvarex.food.mydaysummary.presentation.views.FoodLogDetailView
import com.belvarex.food.widget.ArcProgressView
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.model.PendingSnackbar
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.util.VisibilityUtil
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.util.EnvUtil
import java.util.Date
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class MyDaySummaryFragment : FoodBaseFragment() {
  /**
   * Holds the refresh flag that refresh() reads and then resets after every load request.
   */
  private lateinit var tempPreferencesManager: TempPreferencesManager
  /**
   * The pending and shown snackbar for a non-trackable date are built once on the first
   * invalid-date state and reused after that; a valid-date state dismisses the shown one.
   */
  private var validTrackDatePendingSnackbar: PendingSnackbar? = null
  private var validTrackDateSnackbar: Snackbar? = null
  private lateinit var viewModel: MyDaySummaryViewModel
  /**
   * Holds the calendar date subscription; it is cleared in onDestroyView, and addCalendar
   * subscribes again for each new view.
   */
  private val subscriptions = CompositeSubscription()
  /**
   * Created once per fragment instance, so the same calendar is put back into the container every
   * time the view is rebuilt.
   */
  private val calendarFragment = CalendarFragment.newInstance()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs here, before the view model and views are set up in later callbacks.
    FoodSingleton.getComponent(requireContext()).inject(this)
    tempPreferencesManager = TempPreferencesManager(requireContext())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_my_day_summary, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Clears any leftover flag, so the first refresh from onResume after creation dispatches
    // Load(false) even if the flag was left true earlier.
    tempPreferencesManager.setRefreshTrackerSummary(false)
    viewModel = viewModel(requireActivity(), null, MyDaySummaryViewModel::class.java, createViewModelFactory())
    // Observes with the fragment's view lifecycle as owner, so states are delivered only while the
    // fragment's view is at least started.
    viewModel.observableState.observe(viewLifecycleOwner, Observer {
      render(it)
    })
    // Must follow the viewModel assignment, since the lateinit field is read by every click,
    // refresh and date listener.
    setupViews()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only this request code paired with CUSTOM_RESULT carries a tracked date; every other result
    // is ignored.
    if (requestCode == FOOD_LOG_REQUEST_CODE && resultCode == CUSTOM_RESULT) {
      // The safe cast turns a missing or non-Date extra into null, and then nothing is dispatched.
      val date = data?.extras?.getSerializable("KEY_TRACK_SUCCESS_DATE") as? Date

      date?.let {
        viewModel.dispatch(Action.LoadDate(it))
        // Scrolls to the top so the calendar showing the newly loaded date is in view.
        scrollToCalendar()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    refresh()
  }

  override fun onAncestorHiddenChanged(hidden: Boolean) {
    super.onAncestorHiddenChanged(hidden)

    // The calendar is only added in addCalendar, so the hidden change is forwarded only once it is
    // attached.
    if (calendarFragment.isAdded) {
      calendarFragment.onHiddenChanged(hidden)
    }

    // Only becoming visible triggers a reload; hiding does not.
    if (!hidden) {
      refresh()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // CompositeSubscription.clear unsubscribes but keeps the container usable, so addCalendar can
    // add to it again on the next view.
    subscriptions.clear()
  }

  override fun trackPageName(abstractAnalytics: AbstractAnalytics) {
    abstractAnalytics.trackPageName("food:dashboard")
  }

  private fun createViewModelFactory(): MyDaySummaryViewModelFactory {
    val myDayComponent = FoodSingleton.getComponent(requireContext()).getMyDaySummaryComponent()
    return myDayComponent.viewModelFactory()
  }

  private fun setupViews() {
    addCalendar()
    setupSwipeRefreshLayout()
    setupFoodLog()
    requireView().findViewById<MyDayCardsRecyclerView>(R.id.cardsRecyclerView).attach(this)
  }

  private fun addCalendar() {
    // The calendar goes through the activity's fragment manager, and the commit accepts possible
    // state loss if it runs after the state has been saved.
    requireActivity()
      .supportFragmentManager
      .beginTransaction()
      .replace(R.id.calendarContainer, calendarFragment)
      .commitAllowingStateLoss()

    // Each emitted date loads that day and records a tap action; an error ends the subscription
    // and is only logged.
    subscriptions.add(
      calendarFragment.dateChangeSubject.subscribe(
        {
          viewModel.dispatch(Action.LoadDate(it))
          analytics.trackAction("food:date_tap")
        },
        {
          Timber.e(it, "dateSelectedSubject")
        }
      )
    )
  }

  private fun setupSwipeRefreshLayout() {
    val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

    with(swipeRefreshLayout) {
      // Not scaled; the spinner travels from the current end offset to twice that, e.g. an end
      // offset of 64 px gives 64 to 128.
      setProgressViewOffset(
        false,
        progressViewEndOffset,
        progressViewEndOffset * 2
      )

      // Pull-to-refresh reloads the view model state and the calendar's current week together.
      setOnRefreshListener {
        viewModel.dispatch(Action.Reload)
        calendarFragment.refreshCurrentWeek()
      }
    }
  }

  /**
   * All four meal sections send clicks to startFoodLog; the view model answers with
   * StartedFoodLog, and that state opens the food log.
   */
  private fun setupFoodLog() {
    with(requireView()) {
      with(findViewById<FoodLogDetailView>(R.id.morningFoodLogDetail)) {
        setOnFoodLogClickListener(::startFoodLog)
      }
      with(findViewById<FoodLogDetailView>(R.id.lunchFoodLogDetail)) {
        setOnFoodLogClickListener(::startFoodLog)
      }
      with(findViewById<FoodLogDetailView>(R.id.dinnerFoodLogDetail)) {
        setOnFoodLogClickListener(::startFoodLog)
      }
      with(findViewById<FoodLogDetailView>(R.id.snackFoodLogDetail)) {
        setOnFoodLogClickListener(::startFoodLog)
      }
    }
  }

  /**
   * If the flag was set true elsewhere, this dispatches Load(true) once, then resets it so later
   * refreshes use the cache path.
   */
  private fun refresh() {
    val forceNetwork = tempPreferencesManager.getRefreshTrackerSummary()
    viewModel.dispatch(Action.Load(forceNetwork))
    requireView().findViewById<MyDayCardsRecyclerView>(R.id.cardsRecyclerView).refresh()
    tempPreferencesManager.setRefreshTrackerSummary(false)
  }

  /**
   * Used as an expression without an else branch, so the compiler requires a branch for each State
   * type; Idle draws nothing.
   */
  private fun render(state: State) = when (state) {
    is State.Idle -> {
    }
    is State.Loading -> renderLoading()
    is State.Loaded -> renderLoaded(state)
    is State.LoadFailed -> renderLoadFailed()
    is State.UpdatedValidTrackerDate -> renderUpdatedValidTrackerDate(state)
    is State.UpdatedInvalidTrackerDate -> renderUpdatedInvalidTrackerDate(state)
    is State.StartedFoodLog -> renderStartedFoodLog(state)
  }.let { }

  private fun renderLoading() {
    showLoading(true)
  }

  private fun renderLoaded(state: State.Loaded) {
    // Stops the spinner and restores the content before filling the header, meals and cards.
    showLoading(false)
    hideErrorState()
    updateHeader(state.headerUiModel, state.isValidTrackerDate)
    updateMyDaySummaryLog(state.fullSummaryFoodLogUiModel, state.isValidTrackerDate)
    handleMyDaySummaryDataResult(true)
    handleFirstTimeRollOver(state.pointsUiModel.dailyRolloverPointsEarned)

    // toSet removes duplicate plugin instances before each one receives the daily point target.
    Plugins2.filterIsInstance<HealthyEatingZoneTutorialPlugin>()
      .toSet()
      .forEach {
        it.dpt = state.pointsUiModel.dailyPointTarget
      }
  }

  private fun renderLoadFailed() {
    showLoading(false)
    showErrorState()
  }

  private fun renderUpdatedValidTrackerDate(state: State.UpdatedValidTrackerDate) {
    // A valid date removes the invalid-date snackbar if it is still on screen or waiting.
    if (validTrackDateSnackbar?.isShownOrQueued == true) {
      validTrackDateSnackbar?.dismiss()
    }
    showUpdatedTrackerDate(true, state.forceNetwork)
    updateNavItem(state.validDate)
  }

  private fun renderUpdatedInvalidTrackerDate(state: State.UpdatedInvalidTrackerDate) {
    // Built with an indefinite duration, so it stays until a valid-date state dismisses it.
    if (validTrackDatePendingSnackbar == null || validTrackDateSnackbar == null) {
      validTrackDatePendingSnackbar =
        PendingSnackbar.PendingSnackbarBuilder(arrayOf<CharSequence>(getString(R.string.freestyle_preactivation_message)))
          .setDuration(Snackbar.LENGTH_INDEFINITE)
          .build()

      validTrackDateSnackbar = (activity as BaseActivity).showSnackbar(validTrackDatePendingSnackbar!!)
    }

    // Shows the reused snackbar again if it was dismissed earlier.
    if (validTrackDateSnackbar?.isShownOrQueued == false) {
      validTrackDateSnackbar?.show()
    }

    showUpdatedTrackerDate(false, state.forceNetwork)
  }

  private fun renderStartedFoodLog(state: State.StartedFoodLog) {
    FoodLogActivity.startWithMealTime(requireContext(), state.timeOfDay)
  }

  /**
   * The swipe-refresh spinner also serves as the loading indicator.
   */
  private fun showLoading(showLoading: Boolean) {
    with(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) {
      isRefreshing = showLoading
    }
  }

  private fun hideErrorState() {
    with(requireView().findViewById<MyDayErrorView>(R.id.dashBoardErrorView)) {
      visibility = View.GONE
    }

    VisibilityUtil.show(
      requireView().findViewById<FrameLayout>(R.id.calendarContainer),
      requireView().findViewById<LinearLayout>(R.id.headerContainerTracking),
      requireView().findViewById<LinearLayout>(R.id.foodLogSummaryContainer)
    )
  }

  /**
   * The error view and the three content containers always take opposite visibilities here and in
   * hideErrorState.
   */
  private fun showErrorState() {
    with(requireView().findViewById<MyDayErrorView>(R.id.dashBoardErrorView)) {
      visibility = View.VISIBLE
    }

    VisibilityUtil.hide(
      requireView().findViewById<FrameLayout>(R.id.calendarContainer),
      requireView().findViewById<LinearLayout>(R.id.headerContainerTracking),
      requireView().findViewById<LinearLayout>(R.id.foodLogSummaryContainer)
    )
  }

  private fun updateHeader(headerUiModel: HeaderUiModel, isValidTrackerDate: Boolean) {
    with(requireView().findViewById<LinearLayout>(R.id.headerContainerTracking)) {
      visibility = View.VISIBLE
    }
    updateHeaderAlphas(headerUiModel.dailyPointsRemaining.toString(), isValidTrackerDate)

    with(requireView().findViewById<ArcProgressView>(R.id.dailyRemaining)) {
      setMaxPoints(headerUiModel.maxTrackingPoints)
      contentDescription = getString(R.string.daily_smart_points_remaining, headerUiModel.dailyPointsRemaining.toString())
      tag = headerUiModel.dailyPointsRemaining
    }

    with(requireView().findViewById<TextView>(R.id.dailyUsed)) {
      text = headerUiModel.dailyPointsUsed.toString()
      contentDescription = getString(R.string.daily_smart_points_used, headerUiModel.dailyPointsUsed.toString())
    }

    with(headerUiModel) {
      updateWeeklyPoints(weeklyPointsType, weeklyPointsRemaining.toString())
    }
  }

  private fun updateHeaderAlphas(dailyPointsRemaining: String, isValidTrackerDate: Boolean) {
    // A valid date keeps full opacity; an invalid one dims the weekly and daily-used blocks to
    // 0.4.
    @FloatRange(from = 0.0, to = 1.0)
    val disableAlpha: Float = if (isValidTrackerDate) ALPHA_FULL else ALPHA_DISABLED
    requireView().findViewById<LinearLayout>(R.id.weeklyRemainingLayout).alpha = disableAlpha
    requireView().findViewById<LinearLayout>(R.id.dailyUsedLayout).alpha = disableAlpha
    // For the arc, 255 × 1.0 gives 255, and 255 × 0.4 = 102.0 gives 102.
    val transparency = (DISABLED_TRANSPARENCY * disableAlpha).toInt()
    requireView().findViewById<ArcProgressView>(R.id.dailyRemaining).updatePoints(dailyPointsRemaining, transparency)
  }

  private fun updateWeeklyPoints(weeklyPointsType: WeeklyPointsType, points: String) {
    when (weeklyPointsType) {
      WeeklyPointsType.SMART_POINTS -> setWeeklyRemaining(points, R.string.weekly_smart_points_remaining, R.string.labelweeklyremaining)
      WeeklyPointsType.FIT_POINTS -> setWeeklyRemaining(points, R.string.weekly_fit_points_remaining, R.string.fitpoints_remaining)
      // DEFAULT uses the same strings as SMART_POINTS.
      WeeklyPointsType.DEFAULT -> setWeeklyRemaining(points, R.string.weekly_smart_points_remaining, R.string.labelweeklyremaining)
    }.let { }
  }

  /**
   * The same points string becomes both the visible text and the formatted content description.
   */
  private fun setWeeklyRemaining(points: String, @StringRes contentDescStringRes: Int, @StringRes labelStringRes: Int) {
    requireView().findViewById<TextView>(R.id.weeklyRemaining).text = points

    with(requireView().findViewById<TextView>(R.id.weeklyRemaining)) {
      contentDescription = getString(contentDescStringRes, points)
    }
    requireView().findViewById<TextView>(R.id.weeklyRemainingLabel).setText(labelStringRes)
  }

  private fun updateMyDaySummaryLog(fullSummaryFoodLogUiModel: FullSummaryFoodLogUiModel, isValidTrackerDate: Boolean) {
    requireView().findViewById<FoodLogDetailView>(R.id.morningFoodLogDetail).setLogDetail(fullSummaryFoodLogUiModel.morning, isValidTrackerDate)
    requireView().findViewById<FoodLogDetailView>(R.id.lunchFoodLogDetail).setLogDetail(fullSummaryFoodLogUiModel.lunch, isValidTrackerDate)
    requireView().findViewById<FoodLogDetailView>(R.id.dinnerFoodLogDetail).setLogDetail(fullSummaryFoodLogUiModel.dinner, isValidTrackerDate)
    requireView().findViewById<FoodLogDetailView>(R.id.snackFoodLogDetail).setLogDetail(fullSummaryFoodLogUiModel.snack, isValidTrackerDate)
  }

  private fun handleMyDaySummaryDataResult(isSuccess: Boolean) {
    // The menu FAB is left alone while an ancestor is hidden.
    if (!isAncestorHidden) {
      (activity as? ToolbarActivity)?.setShowMenuFab(isSuccess)
    }
  }

  private fun handleFirstTimeRollOver(rollOverPoints: Int?) {
    requireView().findViewById<MyDayCardsRecyclerView>(R.id.cardsRecyclerView).loadRollover(rollOverPoints)
  }

  private fun showUpdatedTrackerDate(isValidTrackerDate: Boolean, forceNetwork: Boolean) {
    if (!isAncestorHidden) {
      (activity as? ToolbarActivity)?.apply {
        // The FAB is shown only for a trackable date, and the options menu is rebuilt to match.
        setShowMenuFab(isValidTrackerDate)

        // updates the action bar / menu icons
        supportInvalidateOptionsMenu()
      }
    }
    // Runs whether or not an ancestor is hidden.
    handleDailyTrackerSummaryRefresh(forceNetwork)
  }

  private fun handleDailyTrackerSummaryRefresh(forceNetwork: Boolean) {
    // Without connectivity the cards are not reloaded at all, so the flag passed in is dropped.
    if (EnvUtil.hasConnectivity(requireContext())) {
      requireView().findViewById<MyDayCardsRecyclerView>(R.id.cardsRecyclerView).load(forceNetwork)
    }
  }

  /**
   * Returns null when the activity is not a ToolbarActivity or no plugin instance exists;
   * otherwise the nav item takes the valid date.
   */
  private fun updateNavItem(date: Date) =
    (requireActivity() as? ToolbarActivity)?.let { safeActivity ->
      FoodNavItemPlugin.objectInstance?.updateDate(safeActivity, date)
    }

  private fun startFoodLog(timeOfDay: TimeOfDay) {
    viewModel.dispatch(Action.StartFoodLog(timeOfDay))
  }

  private fun scrollToCalendar() {
    requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, 0)
  }

  companion object {
    /**
     * Compared against requestCode in onActivityResult; CUSTOM_RESULT is the result code that
     * carries the tracked date.
     */
    private const val FOOD_LOG_REQUEST_CODE = 6543
    private const val CUSTOM_RESULT = 1003
    private const val ALPHA_FULL = 1.0f
    private const val ALPHA_DISABLED = 0.4f
    /**
     * Scaled by the header alpha to get the arc's 0–255 transparency.
     */
    private const val DISABLED_TRANSPARENCY = 255
  }
}

/**
 * Reads the force-network flag, which is false when it was never written.
 */
internal fun TempPreferencesManager.getRefreshTrackerSummary(): Boolean =
    getBoolean("KEY_REFRESH_TRACKER_SUMMARY", false)

/**
 * Written as false by onActivityCreated and refresh(); any code that writes true here makes the
 * next refresh force the network.
 */
internal fun TempPreferencesManager.setRefreshTrackerSummary(enabled: Boolean) {
    putBoolean("KEY_REFRESH_TRACKER_SUMMARY", enabled)
}
