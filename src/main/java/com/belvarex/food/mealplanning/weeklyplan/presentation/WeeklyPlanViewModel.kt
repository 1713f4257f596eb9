/*
 * Drives a weekly meal-plan screen. handleAction routes each view action to a handler. Most
 * handlers run a suspend block through execute, and each one replaces the state with a new
 * WeeklyPlanState that sets a single result field, so the other fields fall back to their
 * defaults. A forced load fetches the remote plan, the local plan and the remaining daily points
 * and caches them in fields. Later actions read those caches and selectedWeekDay, so a forced Load
 * has to finish before them. Days earlier than the minimum tracking date are rejected, but only
 * while the tracker date is in that same week.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.util.toLocalDate
import com.belvarex.food.common.util.toLocalDateString
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.mavericks.BaseViewModel
import java.util.Calendar
import java.util.Date

class WeeklyPlanViewModel(
  private val weeklyPlanUseCase: WeeklyPlanUseCase,
  private val trackerDateManager: TrackerDateManager,
  private val userManager: UserManager
) : BaseViewModel<Action, WeeklyPlanState>(WeeklyPlanState()) {

  //Keep track of currently selected week day for the meal planning flow
  internal lateinit var selectedWeekDay: WeekDay

  /**
   * Starts at 0 and changes only on a forced refresh, so a non-forced load reports the last
   * fetched value.
   */
  private var userDailyPoints: Int = 0

  /**
   * Assigned only by a forced refresh. Reading it before then throws
   * UninitializedPropertyAccessException, and this applies to a non-forced Load and to bulk
   * tracking.
   */
  internal lateinit var loadedRemoteWeeklyPlan: WeeklyPlan
  internal lateinit var loadedLocalWeeklyPlan: WeeklyPlan

  //Pre-calculated dates for the current week
  private val datesForCurrentWeek: Map<WeekDay, String> =
      calculateCurrentWeekDates(trackerDateManager.getTrackerDate())

  override fun handleAction(action: Action) {
    when (action) {
      is Action.Load -> handleLoad(action)
      is Action.EditPlanPressed -> handleEditPlanPressed()
      is Action.BulkTrackPressed -> handleBulkTrackPressed()
      is Action.StartNewPlanConfirmed -> handleStartNewPlanConfirmed()
      is Action.TrackableItemPressed -> handleTrackableItemPressed(action)
    }
  }

  /**
   * The Async result, including Loading and Fail, goes into weeklyPlanLoaded.
   */
  private fun handleLoad(action: Action.Load) {
    suspend {
      refreshWeeklyPlanData(
        action.forceUpdate,
        action.selectedWeekDay
      )
    }.execute {
      WeeklyPlanState(weeklyPlanLoaded = it)
    }
  }

  private fun handleBulkTrackPressed() {
    suspend {
      val dateString =
          datesForCurrentWeek[selectedWeekDay] ?: error("dateString was null.")

      // The day's plan comes from the remote plan, not the local one. The date is looked up in the
      // map built at construction.
      val dailyPlan = loadedRemoteWeeklyPlan.getDailyPlan(selectedWeekDay)
      BulkTrack(dateString, dailyPlan)
    }.execute {
      WeeklyPlanState(bulkTrack = it)
    }
  }

  private fun handleEditPlanPressed() {
    setState {
      WeeklyPlanState(launchEditPlan = LaunchEditPlan(selectedWeekDay))
    }
  }

  private fun handleStartNewPlanConfirmed() {
    suspend {
      weeklyPlanUseCase.clearWeeklyPlans()
      refreshWeeklyPlanData(true, selectedWeekDay)
    }.execute {
      WeeklyPlanState(weeklyPlanLoaded = it)
    }
  }

  private fun handleTrackableItemPressed(action: Action.TrackableItemPressed) {
    suspend {
      ViewItemDetails(action.item)
    }.execute {
      WeeklyPlanState(viewItemDetails = it)
    }
  }

  private suspend fun refreshWeeklyPlanData(
    forceUpdate: Boolean,
    selectedWeekDay: WeekDay
  ): WeeklyPlanLoaded {

    // An invalid day leaves the previous selection in place. The last constructor argument,
    // !isValidDay, reports that the request was rejected.
    val isValidDay = checkIfValidDay(selectedWeekDay)

    if (isValidDay) {
      this.selectedWeekDay = selectedWeekDay
    }

    // Without forceUpdate, no use-case call is made, and the result is rebuilt entirely from the
    // cached plans and points.
    if (!forceUpdate) {
      return WeeklyPlanLoaded(
          this.selectedWeekDay, loadedLocalWeeklyPlan.numberOfDishes(),
          userDailyPoints, loadedRemoteWeeklyPlan,
          aggregateNumberOfDishes(loadedLocalWeeklyPlan, loadedRemoteWeeklyPlan), !isValidDay
      )
    }

    // Both plans must be reloaded before aggregateNumberOfDishes reads them below.
    loadedRemoteWeeklyPlan = weeklyPlanUseCase.getCurrentRemoteWeeklyPlan()
    loadedLocalWeeklyPlan = weeklyPlanUseCase.getCurrentLocalWeeklyPlan()

    val localDateString = trackerDateManager.getTrackerDate().toLocalDateString()
    userDailyPoints = weeklyPlanUseCase.getCurrentDailyPointsRemaining(localDateString).toInt()

    return WeeklyPlanLoaded(
        this.selectedWeekDay, loadedLocalWeeklyPlan.numberOfDishes(),
        userDailyPoints, loadedRemoteWeeklyPlan,
        aggregateNumberOfDishes(loadedLocalWeeklyPlan, loadedRemoteWeeklyPlan), !isValidDay
    )
  }

  private fun aggregateNumberOfDishes(
    loadedLocalWeeklyPlan: WeeklyPlan,
    loadedRemoteWeeklyPlan: WeeklyPlan
  ): Int {
    // A local count of 0 counts as "no local plan". For example, local 0 and remote 5 give 5,
    // while local 3 and remote 5 give 3.
    val loadedLocalNumberOfDishes = loadedLocalWeeklyPlan.numberOfDishes()
        .let {
          if (it == 0) null
          else it
        }
    return loadedLocalNumberOfDishes ?: loadedRemoteWeeklyPlan.numberOfDishes()
  }

  private fun checkIfValidDay(day: WeekDay): Boolean {
    // Outside the week that holds the minimum tracking date, every day is accepted.
    return if (isMinTrackingWeekSelected()) isDayValid(day) else true
  }

  //weekday offset is from Monday, regardless of the user's start day
  private fun isDayValid(day: WeekDay): Boolean {
    val minAllowedDate = getMinTrackingDate()
    val minAllowedDayOfWeek = minAllowedDate.toLocalDate()
        .dayOfWeek

    // Joda's dayOfWeek is ISO, with 1 for Monday through 7 for Sunday. If the minimum date falls
    // on a Wednesday (3), only days whose converted value is 3 or more pass.
    return day.toCalendarDayOfWeekStartingMonday() >= minAllowedDayOfWeek
  }

  private fun isMinTrackingWeekSelected(): Boolean {
    // Uses week-based fields, so a date in late December can belong to week 1 of the next
    // weekyear.
    val trackerDateWeekOfYear =
        trackerDateManager.getTrackerDate().toLocalDate()
            .weekOfWeekyear
    val trackerDateYear = trackerDateManager.getTrackerDate().toLocalDate()
        .weekyear
    val minTrackingDateWeekOfYear = getMinTrackingDate().toLocalDate()
        .weekOfWeekyear
    val minTrackingDateYear = getMinTrackingDate().toLocalDate()
        .weekyear
    // The weekyear check is needed because a week-of-weekyear number repeats every weekyear.
    return trackerDateWeekOfYear == minTrackingDateWeekOfYear && trackerDateYear == minTrackingDateYear
  }

  private fun getMinTrackingDate(): Date {
    return UserDateUtil.getMinTrackingDate(userManager)
  }

  /**
   * Each day's date is today shifted by that day's entry in todayDayOfWeek.offset(), then
   * formatted as a local date string. A missing entry throws. Because this runs during
   * construction, the map keeps the tracker date from that moment.
   */
  private fun calculateCurrentWeekDates(today: Date): Map<WeekDay, String> {
    val cal = Calendar.getInstance()
    cal.time = today
    // Calendar.DAY_OF_WEEK counts Sunday as 1, and fromCalendarDayOfWeek converts that numbering
    // into a WeekDay.
    val todayDayOfWeek = WeekDay.fromCalendarDayOfWeek(cal.get(Calendar.DAY_OF_WEEK))
    return mapOf(
        WeekDay.MONDAY to (today.toLocalDate().plusDays(todayDayOfWeek.offset()[WeekDay.MONDAY] ?: error("")).toDate()).toLocalDateString(),
        WeekDay.TUESDAY to (today.toLocalDate().plusDays(todayDayOfWeek.offset()[WeekDay.TUESDAY] ?: error("")).toDate()).toLocalDateString(),
        WeekDay.WEDNESDAY to (today.toLocalDate().plusDays(
                todayDayOfWeek.offset()[WeekDay.WEDNESDAY] ?: error("")
            ).toDate()).toLocalDateString(),
        WeekDay.THURSDAY to (today.toLocalDate().plusDays(todayDayOfWeek.offset()[WeekDay.THURSDAY] ?: error("")).toDate()).toLocalDateString(),
        WeekDay.FRIDAY to (today.toLocalDate().plusDays(
                todayDayOfWeek.offset()[WeekDay.FRIDAY] ?: error("")
            ).toDate()).toLocalDateString(),
        WeekDay.SATURDAY to (today.toLocalDate().plusDays(
                todayDayOfWeek.offset()[WeekDay.SATURDAY] ?: error("")
            ).toDate()).toLocalDateString(),
        WeekDay.SUNDAY to (today.toLocalDate().plusDays(
                todayDayOfWeek.offset()[WeekDay.SUNDAY] ?: error("")
            ).toDate()).toLocalDateString()
    )
  }

  companion object :
      MavericksViewModelFactory<WeeklyPlanViewModel, WeeklyPlanState> {
    /**
     * Dependencies come from the meal-planning component of the activity's app component. The
     * passed state is not used, so the view model starts from a default WeeklyPlanState.
     */
    override fun create(
      viewModelContext: ViewModelContext,
      state: WeeklyPlanState
    ): WeeklyPlanViewModel {
      val component =
        FoodSingleton.getComponent(viewModelContext.activity)
          .plusMealPlanningComponent()
      return WeeklyPlanViewModel(
          component.weeklyPlanUseCase(),
          component.trackerDateManager(),
          component.userManager()
      )
    }
  }
}
