/*
 * Drives a week-strip date picker on Mavericks. It loads calendar weeks into State, adds more
 * weeks at either end as the user scrolls, and writes the chosen day to the shared date repository
 * instead of to State. handleAction sends each Action either to a direct state update or to an
 * async load. selectedDate mirrors the repository's current date, so every date change, including
 * a week picked by index, comes out through that flow. The weigh-in day read at load time is kept
 * in State so that a later check can reload the weeks when that preference changes.
 */
package com.belvarex.appia_calendar.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.analytics.ScreenName
import com.belvarex.appia_calendar.di.AppIACalendarComponent
import com.belvarex.calendar.domain.WeekGeneratorUseCase
import com.belvarex.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.toLocalDateTime

class AppIADatePickerViewModel(
    private val userManager: UserManager,
    internal val weekGeneratorUseCase: WeekGeneratorUseCase,
    private val dateRepository: DateRepository,
    private val userPreferencesManager: UserPreferencesManager
) : BaseViewModel<AppIADatePickerViewModel.Action, AppIADatePickerViewModel.State>(State()) {

    /**
     * Read-only view of the repository's flow; writes go through handleDateSelection.
     */
    val selectedDate: StateFlow<LocalDate> = dateRepository.currentDate.asStateFlow()

    /**
     * An empty default is passed, but the !! still throws if the manager returns null.
     */
    private fun getWeightInDay(): String = userPreferencesManager.getString("tracker_weight_pref_weigh_in_day", "") !!

    /**
     * Falls back to today in the system time zone when there is no user or no enrollment date.
     */
    private fun getUserEnrollmentDate(): LocalDate {
        val enrollmentDate = userManager.getUserBlocking()?.enrollmentDate
        return enrollmentDate?.let {
            LocalDate(it.year, it.monthOfYear, it.dayOfMonth)
        } ?: Clock.System.todayIn(TimeZone.currentSystemDefault())
    }

    sealed class Action {
        data object Load : Action()

        data object UpdateDatePickerVisibility : Action()

        data class SetSelectedDate(val date: LocalDate) : Action()

        data class LoadMoreWeeks(val direction: ScrollDirection) : Action()

        data class SetScreenName(val screenName: ScreenName) : Action()

        data class SelectWeekStartDate(val weekIndex: Int) : Action()

        data object CheckIfWeightInDayChanged : Action()
    }

    /**
     * Using the when as an expression through .run { } makes the compiler demand a branch for
     * every Action subtype.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> loadChange()
            is Action.SetSelectedDate -> handleDateSelection(action.date)
            is Action.SelectWeekStartDate -> handleSelectWeekStartDate(action.weekIndex)
            is Action.UpdateDatePickerVisibility -> {
                // Each dispatch flips the flag, so two dispatches restore the previous visibility.
                setState { copy(isDatePickerVisible = ! isDatePickerVisible) }
            }

            is Action.LoadMoreWeeks -> loadMoreWeeksChange(action.direction)
            is Action.SetScreenName -> {
                setState { copy(screenName = action.screenName.value) }
            }

            is Action.CheckIfWeightInDayChanged -> handleCheckIfWeightInDayChange()
        }.run { }
    }

    /**
     * Returns the first loaded week containing the date, or null when none does.
     */
    private fun weekForDate(state: State, date: LocalDate) = state.weeks.firstOrNull { it.contains(date) }

    /**
     * Picks the day to select when the week at proposedWeekIndex is shown. The order is the
     * current selection, then today, then the week's start. If the start is before enrollment, the
     * enrollment date replaces the start as the fallback. Example: the week runs from day 3 to day
     * 9, enrollment is day 5, and both the selection and today are day 20, so day 5 is returned.
     * An index outside weeks throws.
     */
    private fun validateAndGetDate(state: State, proposedWeekIndex: Int): LocalDate {
        // The calendar can return weeks that start before the enrollment date, so handle that case.
        val weekStartDateState = state.weeks[proposedWeekIndex].startDate
        // startDate.time is read as epoch milliseconds and converted to a local date in the system
        // zone.
        val startDateInstant = Instant.fromEpochMilliseconds(weekStartDateState.time)
        var selectedDate = startDateInstant.toLocalDateTime(TimeZone.currentSystemDefault()).date
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val genericSelectedDate = this.selectedDate.value
        if (selectedDate < getUserEnrollmentDate()) {
            weekForDate(state, selectedDate)?.let { week ->
                selectedDate = when {
                    week.contains(genericSelectedDate) -> genericSelectedDate
                    week.contains(today) -> today
                    else -> getUserEnrollmentDate()
                }
                return selectedDate
            }
            // Reached only when no loaded week contains the start date.
            selectedDate = getUserEnrollmentDate()
        } else {
            weekForDate(state, selectedDate)?.let { week ->
                if (week.contains(genericSelectedDate)) {
                    selectedDate = genericSelectedDate
                } else if (week.contains(today)) {
                    selectedDate = today
                }
            }
        }
        return selectedDate
    }

    /**
     * Reads the current weeks, then routes the chosen day through the same path as a direct
     * selection.
     */
    private fun handleSelectWeekStartDate(weekIndex: Int) = withState { state ->
        val validatedDate = validateAndGetDate(state, weekIndex)
        handleDateSelection(validatedDate)
    }


    private fun handleDateSelection(date: LocalDate) {
        dateRepository.currentDate.value = date
    }

    /**
     * Compares the day stored at the last successful load with the current preference. A mismatch
     * dispatches Load, which refreshes both the weeks and the stored day.
     */
    private fun handleCheckIfWeightInDayChange() = withState { state ->
        if (state.weeklyPointsResetDay != getWeightInDay()) {
            dispatch(Action.Load)
        }
    }

    data class State(
        val isDatePickerVisible: Boolean = false,
        val weeks: List<CalendarWeek> = emptyList(),
        val screenName: String = "app_ia_tab_unknown",
        val error: Throwable? = null,
        val weeklyPointsResetDay: String = "",
    ) : MavericksState

    /**
     * On success, replaces the whole week list with the first item of the result and records the
     * weigh-in day. On failure, only the error is stored. In-progress states leave State
     * unchanged.
     */
    private fun loadChange() = suspend {
        weekGeneratorUseCase.load()
    }.execute { asyncResult ->
        when (asyncResult) {
            is Success -> copy(
                weeks = asyncResult().first,
                weeklyPointsResetDay = getWeightInDay()
            )
            is Fail -> copy(error = asyncResult.error)
            else -> this
        }
    }

    private fun loadMoreWeeksChange(scrollDirection: ScrollDirection) = withState { state ->
        suspend {
            weekGeneratorUseCase.loadWeeks(scrollDirection)
        }.execute { asyncResult ->
            when (asyncResult) {
                is Success -> {
                    // The list is copied from the state current when the result arrives, so a
                    // reload that lands first is kept.
                    val weeks = this.weeks.toMutableList()
                    val newWeeks = asyncResult().toMutableList()

                    // LEFT puts the new weeks in front, so with [B, C] and new [A] the list
                    // becomes [A, B, C]. RIGHT appends them to the end. Any other direction keeps
                    // the current list.
                    copy(weeks = when (scrollDirection) {
                        ScrollDirection.LEFT -> {
                            newWeeks.addAll(weeks)
                            newWeeks
                        }
                        ScrollDirection.RIGHT -> {
                            weeks.addAll(newWeeks)
                            weeks

                        }
                        else -> weeks
                    })
                }
                is Fail -> copy(error = asyncResult.error)
                else -> this
            }
        }
    }

    /**
     * The given state is ignored. Dependencies come from the activity's component, and the
     * DateRepository object itself is passed, so each instance shares one current date.
     */
    companion object : MavericksViewModelFactory<AppIADatePickerViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): AppIADatePickerViewModel {
            val component = AppIACalendarComponent.getComponent(viewModelContext.activity)
            return AppIADatePickerViewModel(
                component.userManager,
                component.weekGeneratorUseCase(),
                DateRepository,
                component.userPreferencesManager()
            )
        }
    }

}
