/*
 * Turns a clock flow into the state of an upcoming-workshop banner. startTimer runs one collection
 * job that, from 6 a.m. on, looks up today's next unfinished workshop on each tick and emits a
 * WorkshopState; before 6 it emits an empty state. getNextWorkshop also decides whether the banner
 * is live and whether it can be dismissed. dismissBanner records a dismissal and clears details,
 * and all dismissals are cleared once a workshop is within five minutes of starting.
 */
package com.belvarex.workshop.rsvp.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import timber.log.Timber

class UpcomingWorkshopViewModel(
    private val workshopUseCase: UpcomingWorkshopUseCase,
    private val userManager: UserManager,
) : ViewModel() {
    private val _workshopState = MutableStateFlow(WorkshopState())
    val workshopState: StateFlow<WorkshopState> = _workshopState

    /**
     * The setter cancels the previous job before storing the new one, so at most one collection
     * runs, and assigning null only cancels.
     */
    private var autoFetchWorkshopsJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    fun startTimer() {
        stopTimer()
        autoFetchWorkshopsJob =
            viewModelScope.launch {
                workshopUseCase
                    .currentTimeFlow()
                    .collect {
                        // Before hour 6, for example at 05:59, the banner is cleared without
                        // fetching.
                        if (it.hourOfDay >= 6) {
                            getNextWorkshop(it)
                        } else {
                            _workshopState.emit(WorkshopState())
                        }
                    }
            }
    }

    suspend fun getNextWorkshop(
        currentTime: LocalDateTime,
        forceNetwork: Boolean = false,
    ) {
        // Reads the latest user value without suspending, for the region's country and the uuid.
        val userState = userManager.userFlow.value

        val workshopList =
            workshopUseCase.getUpcomingWorkshops(
                userState.region.locale.country,
                userState.uuid.toString(),
                forceNetwork,
            )

        // Picks the first match in list order, for example at 10:00 it skips 9:00–9:45 and takes
        // 9:30–11:00.
        val nextWorkshop =
            workshopList
                .firstOrNull {
                    WorkshopHelper.isWorkshopToday(it.startTime.toLocalDate()) &&
                        it.endTime.isAfter(currentTime)
                }

        if (nextWorkshop == null) {
            val tree = Timber.tagged("UpcomingWorkshopViewModel")
            // 3 is the debug priority
            if (tree.isLoggable(3, null)) {
                tree.rawLog(3, null, null, "No workshops found after current time $currentTime")
            }
            _workshopState.emit(WorkshopState())
        } else {
            val formattedTime = WorkshopTimeFormatter.formatTime(nextWorkshop.startTime)

            // True from five minutes before start (13:55 for a 14:00 start), which both clears
            // dismissals and blocks dismissing.
            val isWorkshopHappeningNow = currentTime >= nextWorkshop.startTime.minusMinutes(5)

            if (isWorkshopHappeningNow) {
                // Clear the dismissed flag so the banner can re-show.
                workshopUseCase.clearBannersDismissed()
            }
            // Checked after the clear above, so inside that window a dismissed banner shows again.
            if (workshopUseCase.isBannerDismissed(nextWorkshop.details.appointmentId)) {
                _workshopState.emit(WorkshopState())
                return
            }

            val workshopDetails = nextWorkshop.details
            // isHappeningNow needs the real start, so at 13:57 for a 14:00 start canDismiss is
            // false while isHappeningNow is still false.
            _workshopState.emit(
                WorkshopState(
                    details = workshopDetails,
                    isHappeningNow = currentTime >= nextWorkshop.startTime && currentTime.isBefore(nextWorkshop.endTime),
                    dismissTime = nextWorkshop.startTime.minusMinutes(5),
                    startTimeString = formattedTime,
                    canDismiss = !isWorkshopHappeningNow,
                    isBordered = userState.hasGlp,
                ),
            )
        }
    }

    fun stopTimer() {
        // Goes through the setter, which cancels the running collection.
        autoFetchWorkshopsJob = null
    }

    fun dismissBanner(
        workshopId: Int?,
        until: LocalDateTime,
    ) {
        // Only details are dropped below, so other fields stay until the next tick recomputes the
        // whole state.
        workshopUseCase.setBannersDismissed(workshopId, until)
        _workshopState.update {
            it.copy(details = null)
        }
    }
}
