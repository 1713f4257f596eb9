/*
 * Shows a glucose-metrics screen built in Compose inside a fragment, and a feature flag picks one
 * of two versions of it. The fragment gets its callback listener from the host activity when it
 * attaches and drops it when it detaches. It shares activity-scoped view models, and reads the
 * selected tab to build its screen name. With the flag on, a NavHost shows the glucose screen and
 * a quick start guide. The date picker's day is turned into a start-of-day Date. Meal and activity
 * event clicks move the picker to the event's day, then route through deeplinks.
 */
package com.belvarex.diabetes.glucometrics.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.diabetes.R
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.extensions.routeToScreen
import com.belvarex.diabetes.feature.DiabetesFeature
import com.belvarex.diabetes.glucometrics.presentation.tabs.GlucoseViewModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.Tab
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.theme.WWTheme
import java.text.DateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber
import timber.log.warn

/**
 * Reports its analytics screen name from the glucose view model's tab and forwards navigation
 * callbacks to the host activity.
 */
class GlucometricsFragment : AppIAFragment<AppIADatePickerViewModel.Action>(), HasAnalytics,
    MavericksView {

    /**
     * The host activity implements these callbacks. The flagged screen calls only
     * onUpButtonClicked, and the legacy screen calls only backButtonClicked.
     */
    interface ActionsListener {
        fun onUpButtonClicked()
        fun backButtonClicked()
    }

    /**
     * Non-null only between onAttach and onDetach, and only if the activity implements
     * ActionsListener. When it is null, the safe calls below make the up and back buttons do
     * nothing.
     */
    private var actionsListener: ActionsListener? = null
    /**
     * Activity-scoped, so it holds the same state as the activity's other screens. The screenName
     * getter reads its selectedTab.
     */
    private val viewModel: GlucoseViewModel by activityViewModel()
    override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()

    override val analytics: Analytics by lazy {
        getAppComponent().analytics()
    }

    override fun onAttach(context: Context) {
        // If the activity does not implement ActionsListener, the elvis branch logs a warning and
        // the listener stays null.
        super.onAttach(context)
        (activity as? ActionsListener)?.let { actionsListener = it }
            ?: Timber.warn { "Attaching to context that can respond to GlucometricsFragment Actions {$activity}" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onCreateView builds the Compose content.
        DiabetesSingleton.getDiabetesComponent(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // A new TrackerDateManager is made each time the view is created. The up button writes
            // the picker's date into it before calling the listener.
            val trackerDate = TrackerDateManager()
            setContent {
                // actionsListener is read when this content composes, which happens after onAttach
                // has set it.
                GlucometricsFragmentScreen(
                    trackerDateManager = trackerDate,
                    infoButtonClicked = { showFaqWebView() },
                    actionsListener = actionsListener,
                    analytics = analytics,
                    appIADatePickerViewModel = datePickerViewModel
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps the fragment from holding the activity after detaching.
        actionsListener = null
    }

    private fun showFaqWebView() {
        requireContext().let {
            // The FAQ address comes from a string resource and opens in CustomWebViewActivity.
            val faqUrl = getString(R.string.glucometrics_faq_url)
            startActivity(CustomWebViewActivity.getIntent(it, faqUrl))
        }
    }

    override fun scrollToTopDispatcher() {
        // no-op
    }

    /**
     * MavericksView calls this on state changes. Nothing is redrawn here because the Compose
     * content collects its own state.
     */
    override fun invalidate() {
        //no-op
    }

    /**
     * Computed on every read, so it always reflects the current tab. The when has no else branch,
     * so these two cases cover every Tab value.
     */
    override val screenName: ScreenName get() {
        return withState(viewModel) {
            when (it.selectedTab) {
                Tab.MY_GLUCOSE -> ScreenName("cgm_glucose_tab")
                Tab.TIME_IN_RANGE -> ScreenName("cgm_time_in_range_tab")
            }
        }
    }

    /**
     * Wraps the screen name as it is when read, so the date picker gets the current tab's name.
     */
    override val datePickerSetScreenNameAction: AppIADatePickerViewModel.Action
        get() = AppIADatePickerViewModel.Action.SetScreenName(screenName)
}

@Composable
fun GlucometricsFragmentScreen(
    trackerDateManager: TrackerDateManager,
    infoButtonClicked: () -> Unit,
    actionsListener: GlucometricsFragment.ActionsListener?,
    analytics: Analytics,
    appIADatePickerViewModel: AppIADatePickerViewModel = mavericksActivityViewModel(),
) {
    // Checked on each composition. When it is on, the NavHost path runs, and otherwise the legacy
    // GlucometricsScreen runs.
    if (isEnabled(DiabetesFeature.ABBOTT_INT_COMMERCIAL_MVP)) {
        val selectedDate by appIADatePickerViewModel.selectedDate.collectAsState()
        // Keyed on selectedDate, so the Date is rebuilt only when the picked day changes. The
        // picked day becomes a Date at 00:00 of that day in the device's zone.
        val date by remember(selectedDate) {
            derivedStateOf {
                Date.from(
                    selectedDate.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault())?.toInstant()
                )
            }
        }
        val context = LocalContext.current
        val navController = rememberNavController()
        // Lets the Compose content take part in nested scrolling with the View hierarchy that
        // hosts this ComposeView.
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
                            if (trackerDateManager.getTrackerDate() != date) {
                                // Date equality compares exact milliseconds, so the tracker date
                                // is written only when it differs from the picker's start-of-day
                                // value.
                                trackerDateManager.putTrackerDate(date)
                            }
                            actionsListener?.onUpButtonClicked()
                        },
                        navController = navController,
                        onMealEventClicked = { _, newDate ->
                            if (newDate != date) {
                                // The event's milliseconds are turned into a local date in the
                                // system zone, which moves the picker to the event's day. Because
                                // date is midnight, an event at any other time of the same day
                                // still dispatches, with the same day.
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
                                    // Each branch pairs a deeplink resource with the query key
                                    // that carries the meal time. That meal time comes from
                                    // TimeOfDay.getMealTime on a Calendar set to the event
                                    // instant. QUERY_PARAM_MEAL_DATE is added in both cases, using
                                    // Date.toString.
                                    R.string.deeplink_appia_food_tab to "QUERY_PARAM_MEAL_TIME"
                                } else {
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
                        onActivityEventClicked = { _, newDate ->
                            if (newDate != date) {
                                // After the picker update, the activity tab gets its date as text.
                                // It is formatted in the default locale's default date style, so
                                // the receiver must parse that locale-dependent form.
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
                        onDateSelected = date
                    )
                }
            }
            // Reached only through the navController handed to GlucoseParentScreen.
            composable(route = Screen.QuickStartGuideScreen.route) {
                WWTheme {
                    QuickStartGuideScreen(
                        navController = navController
                    )
                }
            }
        }
    } else {
        // Legacy path: the back button goes to the listener, and the info button opens the FAQ web
        // view through the fragment.
        DiabetesTheme {
            GlucometricsScreen(
                backButtonClick = {
                    actionsListener?.backButtonClicked()
                },
                infoButtonClick = infoButtonClicked,
                analytics = analytics
            )
        }
    }
}
