package com.belvarex.diabetes.glucometrics.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.diabetes.R
import com.belvarex.diabetes.extensions.routeToScreen
import com.belvarex.diabetes.feature.DiabetesFeature
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.theme.WWTheme
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import java.text.DateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

/**
 * Shows the date-driven glucose flow with its quick start guide when the commercial flag is on,
 * otherwise the older glucometrics screen.
 */
@Composable
fun GlucometricsFragmentScreen(
    trackerDateManager: TrackerDateManager,
    infoButtonClicked: () -> Unit,
    actionsListener: GlucometricsFragment.ActionsListener?,
    analytics: Analytics,
    appIADatePickerViewModel: AppIADatePickerViewModel = mavericksActivityViewModel(),
) {
    if (isEnabled(DiabetesFeature.ABBOTT_INT_COMMERCIAL_MVP)) {
        val selectedDate by appIADatePickerViewModel.selectedDate.collectAsState()
        // Keyed on selectedDate, so the Date is rebuilt only when the picked day changes. It is
        // midnight of that day in the device zone.
        val date by remember(selectedDate) {
            derivedStateOf {
                Date.from(
                    selectedDate.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault())?.toInstant()
                )
            }
        }
        val context = LocalContext.current
        val navController = rememberNavController()
        // Lets scrolling inside the Compose content reach the hosting view hierarchy, so parent
        // toolbars can collapse with it.
        val nestedScrollInterop = rememberNestedScrollInteropConnection()
        NavHost(
            navController,
            startDestination = Screen.GlucoseScreen.route,
            modifier = Modifier.nestedScroll(nestedScrollInterop)
        ) {
            composable(route = Screen.GlucoseScreen.route) {
                WWTheme {
                    GlucoseParentScreen(
                        onUpButtonClicked = {
                            if (trackerDateManager.trackerDate != date) {
                                // Writes back only when the day differs, so closing without a date
                                // change leaves the shared tracker date untouched.
                                trackerDateManager.putTrackerDate(date)
                            }
                            actionsListener?.onUpButtonClicked()
                        },
                        navController = navController,
                        onDateChanged = { _, newDate ->
                            if (newDate != date) {
                                // Date equality is exact to the millisecond. A newDate later in
                                // the same day still differs from midnight and is dispatched, but
                                // it maps to the same calendar day in the current zone.
                                appIADatePickerViewModel.dispatch(
                                    AppIADatePickerViewModel.Action.SetSelectedDate(
                                        Instant.fromEpochMilliseconds(newDate.time)
                                            .toLocalDateTime(TimeZone.currentSystemDefault()).date
                                    )
                                )
                            }
                            // The meal view flag decides which deeplink and meal time parameter are used
                            val (featureActionId, queryParam) =
                                if (isEnabled(DiabetesFeature.ABBOTT_VIEW_MEAL_MYDAY)) {
                                    // The deeplink and its meal-time parameter name must be chosen
                                    // together, because each target screen reads its own key.
                                    R.string.deeplink_appia_food_tab to "QUERY_PARAM_MEAL_TIME"
                                } else {
                                    // The meal time comes from the hour of newDate, so a midnight
                                    // date picks the meal slot for that hour.
                                    R.string.deeplink_searchtracking to "timeOfDay"
                                }
                            val cal = Calendar.getInstance()
                            cal.time = newDate
                            val trackerUri = Uri.parse(ContextCompat.getString(context, featureActionId))
                                .buildUpon()
                                .appendQueryParameter(
                                    queryParam,
                                    TimeOfDay.getMealTime(cal, context).toString()
                                )
                                .appendQueryParameter("QUERY_PARAM_MEAL_DATE", newDate.toString())
                                .build()
                            context.routeToScreen(trackerUri)
                        },
                        onActivityTabDateChanged = { _, newDate ->
                            if (newDate != date) {
                                // Uses the same day conversion as the glucose tab, so both tabs
                                // keep the picker on one day.
                                appIADatePickerViewModel.dispatch(
                                    AppIADatePickerViewModel.Action.SetSelectedDate(
                                        Instant.fromEpochMilliseconds(newDate.time)
                                            .toLocalDateTime(TimeZone.currentSystemDefault()).date
                                    )
                                )
                            }
                            val dateFormat = DateFormat.getDateInstance()
                            val formattedDate = dateFormat.format(newDate)
                            val activityDeeplink = Uri.parse(
                                ContextCompat.getString(context, R.string.deeplink_appia_activity_tab)
                            )
                                .buildUpon()
                                .appendQueryParameter("DATE_SELECTED", formattedDate)
                                .build()
                            context.routeToScreen(activityDeeplink)
                        },
                        analytics = analytics,
                        selectedDate = date
                    )
                }
            }
            composable(route = Screen.QuickStartGuideScreen.route) {
                WWTheme {
                    QuickStartGuideScreen(
                        navController = navController
                    )
                }
            }
        }
    } else {
        // Only the legacy screen uses DiabetesTheme and the back-button callback. It does not use
        // the date picker state.
        DiabetesTheme {
            GlucometricsScreen(
                onBackButtonClicked = {
                    actionsListener?.backButtonClicked()
                },
                infoButtonClicked = infoButtonClicked,
                analytics = analytics
            )
        }
    }
}
