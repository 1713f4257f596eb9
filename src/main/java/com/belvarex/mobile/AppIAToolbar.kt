/*
 * Renders the primary app toolbar and, when the calendar is included, an expandable week-by-week
 * date picker whose title shows the selected date. AppIAToolbar only forwards its arguments to
 * DatePickerAppIAToolbar. That function reads the screen name, selected date, weeks and picker
 * visibility from AppIADatePickerViewModel, and sends user actions back to it as dispatched
 * Actions. A pager over the loaded weeks runs weekLoader on each page change. weekLoader asks for
 * the first weeks, for more weeks near either end, and, after a one-second pause, for the shown
 * week's start date.
 */
package com.belvarex.mobile

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel.Action
import com.belvarex.appia_calendar.ui.AppIABlurpleDatePicker
import com.belvarex.appia_calendar.ui.AppIAPagerStateSaver
import com.belvarex.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.datetime.format
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.mole.appia.PrimaryAppIAToolbar
import com.belvarex.uicomponents.views.common.LifecycleHelperView
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Aliases for the no-argument callbacks passed through unchanged to PrimaryAppIAToolbar.
 */
typealias openDrawerHandler = () -> Unit
typealias onWorkshopClickHandler = () -> Unit
typealias onChatClickHandler = () -> Unit

/**
 * Takes the same values as DatePickerAppIAToolbar in a different order; the header type defaults
 * to Dark and the view model to mavericksViewModel().
 */
@Composable
fun AppIAToolbar(
    title: String,
    userAvatarUrl: String?,
    openDrawer: openDrawerHandler,
    isWorkshopFinderEnabled: Boolean,
    onWorkshopsClicked: onWorkshopClickHandler,
    onChatClicked: onChatClickHandler,
    isChatEnabled: Boolean,
    hasProfileNotifications: Boolean,
    hasChatNotifications: Boolean,
    analytics: Analytics,
    includeCalendar: Boolean,
    type: HeaderType.Primary = HeaderType.Primary.Dark,
    isCombinedGlp: Boolean = false,
    viewModel: AppIADatePickerViewModel = mavericksViewModel(),
) {
    // Arguments are passed by position, so their order must follow DatePickerAppIAToolbar's
    // parameter list, not this function's.
    DatePickerAppIAToolbar(
        userAvatarUrl,
        openDrawer,
        onWorkshopsClicked,
        isWorkshopFinderEnabled,
        onChatClicked,
        isChatEnabled,
        hasProfileNotifications,
        hasChatNotifications,
        type,
        analytics,
        includeCalendar,
        title,
        isCombinedGlp,
        viewModel,
    )
}

@Composable
fun DatePickerAppIAToolbar(
    userAvatarUrl: String?,
    openDrawer: openDrawerHandler,
    onWorkshopsClicked: onWorkshopClickHandler,
    isWorkshopFinderEnabled: Boolean,
    onChatClicked: onChatClickHandler,
    isChatEnabled: Boolean,
    hasProfileNotifications: Boolean,
    hasChatNotifications: Boolean,
    type: HeaderType.Primary,
    analytics: Analytics,
    includeCalendar: Boolean,
    title: String,
    isCombinedGlp: Boolean = false,
    viewModel: AppIADatePickerViewModel = mavericksViewModel(),
) {
    val context = LocalContext.current

    val screenName by viewModel.collectAsState(AppIADatePickerViewModel.State::screenName)
    val selectedDate by viewModel.selectedDate.collectAsState()
    val weeks by viewModel.collectAsState(AppIADatePickerViewModel.State::weeks)
    val isPickerVisible by viewModel.collectAsState(AppIADatePickerViewModel.State::isDatePickerVisible)

    // Keyed on selectedDate, so the formatted text is rebuilt on each date change; it is used as
    // the title only when includeCalendar is true.
    val formattedDate = remember(selectedDate) {
        mutableStateOf(selectedDate.format(context = context))
    }

    // Keyed on selectedDate, so this label is read again on each date change before being passed
    // as the expanded content label.
    val ada = remember(selectedDate) {
        `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.app_ia_calendar_view_ada)
    }

    // Keyed on isPickerVisible, so a new pager is built each time the picker opens or closes,
    // starting on the week that contains the selected date. If no week contains it, indexOfFirst
    // returns -1 and max clamps the page to 0.
    val pagerState = rememberSaveable(
        isPickerVisible,
        saver = AppIAPagerStateSaver.saver { weeks.size },
        init = {
            object : PagerState(
                currentPage = max(0, weeks.indexOfFirst { it.contains(selectedDate) })
            ) {
                // Read from the weeks state on each access, so the page count follows newly loaded
                // weeks without recreating the pager.
                override val pageCount: Int
                    get() = weeks.size
            }
        }
    )

    // Restarts on each page change. A swipe during weekLoader's one-second delay cancels the
    // previous run, so only a page the user stays on gets its week selected.
    LaunchedEffect(pagerState.currentPage) {
        weekLoader(
            state = pagerState,
            list = weeks,
            loadWeeks = {
                viewModel.dispatch(
                    Action.Load
                )
            },
            loadMoreWeeks = { scrollDirection ->
                viewModel.dispatch(
                    Action.LoadMoreWeeks(
                        scrollDirection,
                    )
                )
            },
            selectStartDate = { page ->
                viewModel.dispatch(
                    Action.SelectWeekStartDate(
                        page,
                    )
                )
            }
        )
    }

    // On each resume, asks the view model to check whether the day's weight changed.
    LifecycleHelperView(
        onResume =  {
            viewModel.dispatch(Action.CheckIfWeightInDayChanged)
        }
    )

    val toolBarTitle = if (includeCalendar) {
        formattedDate.value
    } else {
        title
    }

    // Expanding or collapsing the header tracks appia_date_tap_expand or appia_date_tap_collapse
    // for the current screen, then dispatches UpdateDatePickerVisibility. That action carries no
    // value, so the view model sets the new visibility.
    PrimaryAppIAToolbar(
        title = toolBarTitle,
        userAvatarUrl = userAvatarUrl,
        openDrawer = openDrawer,
        isWorkshopFinderEnabled = isWorkshopFinderEnabled,
        onWorkshopsClicked = onWorkshopsClicked,
        onChatClicked = onChatClicked,
        isChatEnabled = isChatEnabled,
        type = type,
        hasProfileNotifications = hasProfileNotifications,
        hasChatNotifications = hasChatNotifications,
        onHeaderExpanded = {
            val (event, eventAction) = if (it) ("appia_date_tap_expand" to "AppIA") else ("appia_date_tap_collapse" to "AppIA")
            analytics.forScreen(ScreenName(screenName))
                .track(AnalyticsEvent.Action(event, eventAction))

            viewModel.dispatch(Action.UpdateDatePickerVisibility)
        },
        expandedContentLabel = ada,
        expandedContent = if (includeCalendar) {
            {
                // A tapped date is tracked as food_date_tap with the date's toString text, then
                // sent in SetSelectedDate; the new date returns through selectedDate and updates
                // the title.
                AppIABlurpleDatePicker(
                    weeks = weeks,
                    pagerState = pagerState,
                    selectedDate = selectedDate,
                    modifier = Modifier.wrapContentSize(),
                    isCombinedGlp = isCombinedGlp,
                    onDateSelected = { selectedDate ->
                        analytics.forScreen(ScreenName(screenName))
                            .track(
                                AnalyticsEvent.Action(
                                    name = "food_date_tap",
                                    category = "AppIA",
                                    params = mapOf("date_tapped" to selectedDate.toString())
                                )
                            )
                        viewModel.dispatch(
                            Action.SetSelectedDate(
                                selectedDate
                            )
                        )
                    },
                )
            }
        } else {
            // Without the calendar the header has no expandable content, and the title argument is
            // shown instead.
            null
        },
    )
}


/**
 * Reads the page once at the start and uses that value throughout, including after the delay.
 */
private suspend fun weekLoader(
    state: PagerState,
    list: List<CalendarWeek>,
    loadWeeks: () -> Unit,
    loadMoreWeeks: (direction: ScrollDirection) -> Unit,
    selectStartDate: (page: Int) -> Unit,
) {
    val currentPage = state.currentPage

    // With no weeks loaded yet, only the initial load is requested and nothing else runs.
    if (list.isEmpty()) {
        loadWeeks()
        return
    }

    // A page index outside the current list stops here without loading or selecting.
    if (currentPage !in list.indices) return

    // If we are getting closer to the start or end of the page scale, add more weeks
    if (currentPage <= 1) {
        // Example: with 10 weeks, pages 0 and 1 load earlier weeks and pages 8 and 9 load later
        // ones; pages 2 to 7 load nothing.
        loadMoreWeeks(ScrollDirection.LEFT)
    } else if (currentPage >= list.size - 2) {
        loadMoreWeeks(ScrollDirection.RIGHT)
    }

    // Debounce the selected week update while the user swipes through pages.
    delay(1000)

    // Select the week start date if the page is still within the loaded weeks
    if (currentPage < list.size) {
        // The page index itself, not a date, is sent in SelectWeekStartDate.
        selectStartDate(currentPage)
    }
}
