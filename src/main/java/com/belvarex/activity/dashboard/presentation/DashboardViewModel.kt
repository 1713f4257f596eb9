/*
 * Turns dashboard actions into suspend work run through Mavericks execute, which records each
 * result as an Async in the shared State. The five Async fields are load, spaces,
 * weeklyActivityMetrics, activeDevices and deviceSync. Each of the five loaders writes its own
 * field and resets the other four to Uninitialized, so the state holds only the latest of them.
 * Saving the selected date and dismissing the connect-device card touch only their own fields.
 * Fit-point gains are worked out against an in-memory per-week record that lasts only as long as
 * this view model.
 */
package com.belvarex.activity.dashboard.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.common.utils.DateUtils
import com.belvarex.activity.dashboard.domain.ActivityUseCase
import com.belvarex.activity.dashboard.domain.HtsUseCase
import com.belvarex.activity.dashboard.fragment.UserSettings
import com.belvarex.activity.dashboard.utils.DashboardUtils
import com.belvarex.activityhub.domain.ActivityHubUseCase
import com.belvarex.connected_devices.data.models.HtsProvider
import com.belvarex.connected_devices.data.models.ProviderScope
import com.belvarex.datamanager.programtrends.repository.ProgramTrendsRepository
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import kotlinx.coroutines.rx2.await
import org.joda.time.LocalDate
import java.util.Date

class DashboardViewModel(
    private val activityUseCase: ActivityUseCase,
    private val activityHubUseCase: ActivityHubUseCase,
    private val userManager: UserManager,
    private val userPreferencesManager: UserPreferencesManager,
    private val htsUseCase: HtsUseCase,
    private val todayDate: java.time.LocalDate,
    private val programTrendsRepository: ProgramTrendsRepository,
    private val appContext: Context
) : BaseViewModel<Action, State>(State()) {

    /**
     * Keyed by the week start date in yyyy-MM-dd form, holding the last weekly fit-point total
     * seen for that week; it starts empty and is never persisted.
     */
    private var weeklyFitPointsMap = mutableMapOf<String, Int>()

    /**
     * Each action maps to exactly one private method; LoadPartnersCard reaches a method with an
     * empty body, so it changes nothing.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> {
                load(action.date)
            }
            is Action.GetActivityDevice -> {
                getActivityDevice()
            }
            is Action.LoadPartnersCard -> {
                loadPartnersCardAction()
            }
            is Action.LoadActivityHub -> {
                loadActivityHub()
            }
            is Action.GetWeeklyActivityMetrics -> {
                getWeeklyActivityMetrics(action.startDate)
            }
            is Action.SyncWithDeviceApp -> {
                syncWithDeviceAppAction(action.date, action.withDelay)
            }
            is Action.SaveSelectedDate -> {
                saveSelectedDate(action.selectedDate)
            }
            is Action.HideConnectDeviceCard -> {
                hideConnectDeviceCard()
            }
        }
    }

    private fun load(givenDate: LocalDate?) {
        suspend {
            // If we have a viewed date, use it, otherwise get the saved one
            val date = givenDate ?: userPreferencesManager.getDate("CALENDAR_DATE_SELECTED_KEY", Date()).toLocalDate()
            val programPlan = activityUseCase.getUserProgramPlan()
            val weighInSetting = activityUseCase.getUserWeighInSetting()
            val currentWeek = activityUseCase.getCalendarWeek(date, weighInSetting.enrolledDays, weighInSetting.weighInDay)

            val user = userManager.getUser().await()

            // The refresh runs before DataLoad is built, so if it throws, execute reports the
            // whole load as Fail.
            if (GlobalTrackingExperiment.isEnabled(appContext)) {
                programTrendsRepository.refreshActivityPillar(date.toDate())
            }

            // A null program plan is replaced by MAX_POINTS_SIMPLE, so UserSettings always carries
            // a plan.
            DataLoad(
                userSettings = UserSettings(
                    plan = programPlan ?: ProgramPlan.MAX_POINTS_SIMPLE,
                    userWeighInSetting = weighInSetting,
                    calendarSetting = currentWeek,
                    maxPointsStartDate = user.maxPointsStartDate
                ),
                selectedDate = date
            )
        }.execute {
            copy(
                load = it,
                spaces = Uninitialized,
                weeklyActivityMetrics = Uninitialized,
                activeDevices = Uninitialized,
                deviceSync = Uninitialized
            )
        }
    }

    private fun getWeeklyActivityMetrics(startDate: LocalDate) {
        suspend {
            // The same formatted start date is used both for the request and as the key into
            // weeklyFitPointsMap.
            val metrics = activityUseCase.getWeeklyActivityMetrics(applyDateFormat(startDate))
            val programPlan = activityUseCase.getUserProgramPlan()
            val goals = activityUseCase.getGoalDetails()
            // If metrics is null, the gain is computed against 0 and the map is updated before
            // metrics!! below throws, which execute turns into a Fail.
            val newPoints = getGainedFitPoints(applyDateFormat(startDate), metrics?.fitPoints?.weeklyValue)
            WeeklyActivityMetricsSuccess(
                activityMetrics = metrics!!,
                fitPointsGained = newPoints,
                goalDetails = goals,
                connectedDevices = emptyList(),
                showGoalTarget = showGoalTarget(programPlan)
            )
        }.execute {
            copy(
                weeklyActivityMetrics = it,
                load = Uninitialized,
                spaces = Uninitialized,
                activeDevices = Uninitialized,
                deviceSync = Uninitialized
            )
        }
    }

    private fun applyDateFormat(date: LocalDate): String {
        return DateUtils.toDateString(date.toDate(), "yyyy-MM-dd")
    }

    private fun getActivityDevice() {
        suspend {
            val providers = htsUseCase.getMemberConnections(ProviderScope.ACTIVITY.scope)
            // With no activity connections, a placeholder HtsProvider is used, so an
            // ActivityDevice is still emitted rather than a failure.
            val provider = if (providers.count() > 0) providers[0] else HtsProvider(providerId = "")
            ActivityDevice(
                provider.id,
                0,
                provider.connectedAt,
                null,
                provider.synchronizedAt,
                null,
                null,
                ProviderScope.ACTIVITY.scope,
                provider.providerId
            )
        }.execute {
            // The dismiss flag is read inside the reducer, so the card stays shown until
            // hideConnectDeviceCard has stored true.
            copy(
                load = Uninitialized,
                spaces = Uninitialized,
                weeklyActivityMetrics = Uninitialized,
                activeDevices = it,
                deviceSync = Uninitialized,
                shouldShowConnectDeviceCard = !userPreferencesManager.getBoolean("CONNECT_DEVICE_CARD_DISMISS_KEY", false),
            )
        }
    }

    private fun loadPartnersCardAction() {
    }

    private fun loadActivityHub() {
        suspend {
            activityHubUseCase.getActivityHubSpace()
        }.execute {
            copy(
                spaces = it,
                load = Uninitialized,
                weeklyActivityMetrics = Uninitialized,
                activeDevices = Uninitialized,
                deviceSync = Uninitialized
            )
        }
    }

    private fun syncWithDeviceAppAction(date: String, withDelay: Boolean) {
        suspend {
            val user = userManager.getUser().await()
            // The sync window comes from the injected todayDate and the user's weigh-in day, not
            // from the date carried by the action.
            val activitySyncParams = DashboardUtils.getActivitySyncParams(todayDate, user.weighInDay)
            htsUseCase.syncProvidersManually(activitySyncParams.simpleDate(), activitySyncParams.daysToRetrieve()).let {
                // withDelay is passed through unchanged so the screen can decide how to react to
                // the sync result.
                DeviceSyncSuccess(it.message(), withDelay)
            }
        }.execute {
            copy(
                deviceSync = it,
                load = Uninitialized,
                spaces = Uninitialized,
                weeklyActivityMetrics = Uninitialized,
                activeDevices = Uninitialized,
            )
        }
    }

    private fun saveSelectedDate(selectedDate: LocalDate) {
        suspend {
            activityUseCase.saveSelectedDate(selectedDate)
        }.execute {
            // Only selectedDate is replaced; the other Async fields keep their current values.
            copy(
                selectedDate = it
            )
        }
    }

    // Returns the points gained since the last value stored for this week, then stores the new value
    private fun getGainedFitPoints(weekTimeStamp: String, weeklyFitPoints: Int?): Int {
        // Example: on the first call for a week the key is missing, so the result is 0 and the
        // total (say 120) is stored. A later 150 gives 30 and stores 150. A drop to 100 is clamped
        // to 0 and stores 100. A null total counts as 0.
        val addedPoints: Int = weeklyFitPointsMap[weekTimeStamp]?.let {
            (weeklyFitPoints ?: 0).minus(it).coerceAtLeast(0)
        } ?: 0
        weeklyFitPointsMap[weekTimeStamp] = weeklyFitPoints ?: 0
        return addedPoints
    }

    /**
     * A null plan never matches MAX_POINTS_SIMPLE, so in that case the result depends only on the
     * feature flag.
     */
    private fun showGoalTarget(programPlan: ProgramPlan?) =
        programPlan == ProgramPlan.MAX_POINTS_SIMPLE ||
            ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY.isEnabled()

    private fun hideConnectDeviceCard() {
        // The preference is written before the state changes, so the next getActivityDevice call
        // also reads the card as dismissed.
        userPreferencesManager.putBoolean("CONNECT_DEVICE_CARD_DISMISS_KEY", true)
        setState {
            copy(shouldShowConnectDeviceCard = false)
        }
    }

    companion object : MavericksViewModelFactory<DashboardViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): DashboardViewModel {
            // A new dashboard subcomponent is taken from the activity's component each time a view
            // model is created, and it supplies every dependency except the two built here.
            val dashboardSubComponent = ActivitySingleton.getComponent(viewModelContext.activity).plusDashboardSubComponent()
            // Arguments are positional and must follow the constructor order.
            // ProgramTrendsRepository is built directly from the base application rather than
            // taken from the subcomponent.
            return DashboardViewModel(
                dashboardSubComponent.activityUseCase,
                dashboardSubComponent.activityHubUseCase,
                dashboardSubComponent.userManager,
                dashboardSubComponent.userPreferencesManager,
                dashboardSubComponent.htsUseCase,
                dashboardSubComponent.todayDate,
                ProgramTrendsRepository(viewModelContext.activity.getBaseApplication()),
                viewModelContext.activity.applicationContext,
                )
        }
    }
}
