/*
 * Turns repository workshops into display models with local start and end times, and stores banner
 * dismissal for one workshop in user preferences. getUpcomingWorkshops drops records without a
 * matching timestamp or join URL, then converts each remaining timestamp to the device's zone.
 * setBannersDismissed and clearBannersDismissed write the two keys that isBannerDismissed reads,
 * so a dismissal applies only to the stored id and only until the stored time.
 */
package com.belvarex.workshop.rsvp.ui

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.workshop.rsvp.api.WorkshopRsvpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import timber.log.Timber
import kotlin.text.Regex

class UpcomingWorkshopUseCase(
    private val workshopRsvpRepository: WorkshopRsvpRepository,
    private val userPreferencesManager: UserPreferencesManager,
) {
    // Emits the current time every second, but only passes it on when the minute changes
    fun currentTimeFlow(dispatcher: CoroutineDispatcher = Dispatchers.Default): Flow<LocalDateTime> =
        flow {
            // The loop never ends by itself, so the collector must cancel it; flowOn runs the loop
            // on the given dispatcher.
            while (true) {
                emit(LocalDateTime.now())
                delay(1000L)
            }
        }.flowOn(dispatcher).distinctUntilChanged { old, new ->
            old.minuteOfHour() == new.minuteOfHour()
        }

    /**
     * The pattern requires fractional seconds and either Z or a signed hh:mm offset, so a
     * timestamp missing either is filtered out before parsing.
     */
    private val isoDateRegex: Regex =
        Regex("\\d{4}-[01]\\d-[0-3]\\dT[0-2]\\d:[0-5]\\d:[0-5]\\d\\.\\d+(?:[+-][0-2]\\d:[0-5]\\d|Z)")

    // method that is responsible to get the upcoming workshops
    suspend fun getUpcomingWorkshops(market: String, memberId: String, forceNetwork: Boolean): List<UpcomingWorkshopModel> {
        val workshops = workshopRsvpRepository.getUpcomingVirtualWorkshops(
            market,
            memberId,
            forceNetwork = forceNetwork,
        )

        // Keep only workshops with an ISO appointment date and a join URL
        val valid = workshops.filter { workshop ->
            val hasDate = !workshop.appointmentDate.isNullOrBlank() && workshop.appointmentDate!!.matches(isoDateRegex)
            val hasJoinUrl = !workshop.joinURL.isNullOrEmpty()
            hasDate && hasJoinUrl
        }

        return valid.mapNotNull { model ->
            try {
                // The parsed offset is converted to the device's default zone and then dropped, so
                // 14:00Z on a device at UTC+2 becomes local 16:00.
                val startLocal = DateTime.parse(model.appointmentDate).withZone(DateTimeZone.getDefault()).toLocalDateTime()
                // A missing duration becomes 60 minutes, so a 16:00 start ends at 17:00.
                val endDateTime: LocalDateTime = startLocal.plusMinutes(model.duration ?: 60)

                UpcomingWorkshopModel(model, startLocal, endDateTime)
            } catch (e: Exception) {
                // Returning null drops only this workshop instead of failing the whole list.
                logError("Error parsing appointmentDate ${model.appointmentDate}: ${e.message}")
                null
            }
        }
    }

    // Method that is responsible for check if we already dismiss the banner with the workshop id
    fun isBannerDismissed(workshopId: Int): Boolean {
        val savedDate = userPreferencesManager.getString(BANNER_DISMISSED_DATE_KEY, null)
        val shownWorkshopId = userPreferencesManager.getInt(BANNER_DISMISSED_WORKSHOP_ID_KEY, -1)
        // setBannersDismissed stores a null id as -1, so a check for id -1 can match it.
        if (savedDate != null && shownWorkshopId == workshopId) {
            try {
                val dismissUntil = LocalDateTime.parse(savedDate)
                // A stored time that cannot be parsed is treated as not dismissed.
                return dismissUntil.isAfter(LocalDateTime.now())
            } catch (e: Exception) {
                logError("Error parsing saved date $savedDate: ${e.message}")
            }
        }
        return false
    }

    fun setBannersDismissed(workshopId: Int?, until: LocalDateTime) {
        // toString writes the ISO form that LocalDateTime.parse in isBannerDismissed reads back.
        userPreferencesManager.putString(BANNER_DISMISSED_DATE_KEY, until.toString())
        userPreferencesManager.putInt(BANNER_DISMISSED_WORKSHOP_ID_KEY, workshopId ?: -1)
    }

    fun clearBannersDismissed() {
        userPreferencesManager.putString(BANNER_DISMISSED_DATE_KEY, null)
        userPreferencesManager.putInt(BANNER_DISMISSED_WORKSHOP_ID_KEY, -1)
    }

    private fun logError(message: String) {
        val tree = Timber.tagged(TAG)
        // 6 is the error priority
        if (tree.isLoggable(6, null)) {
            tree.rawLog(6, null, null, message)
        }
    }

    companion object {
        private const val TAG = "UpcomingWorkshopUseCase"
        private const val BANNER_DISMISSED_DATE_KEY = "BANNER_DISMISSED_DATE"
        private const val BANNER_DISMISSED_WORKSHOP_ID_KEY = "BANNER_DISMISSED_ID"
    }
}
