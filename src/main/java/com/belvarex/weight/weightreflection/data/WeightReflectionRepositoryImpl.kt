/*
 * Carries out weight entry operations by delegating to the weight service, the health-tracking
 * service and the entries provider. Alongside those calls it keeps a set of tracked day strings in
 * user preferences under PREF_WEIGHT_TRACK_DATE. Both create methods add a day to that set and
 * delete removes one, while update and reads leave it alone. These preference writes happen when
 * the method is called, before the returned stream is subscribed, and do not depend on whether the
 * request succeeds. requireRefresh instead defers its flag writes until subscription.
 */
package com.belvarex.weight.weightreflection.data

import com.belvarex.connected_devices.data.models.requests.TrackWeightRequest
import com.belvarex.connected_devices.data.services.HealthTrackingService
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.weight.common.data.WeightEntriesProvider
import com.belvarex.weight.common.service.CmxWeightService
import com.belvarex.weight.common.service.model.CmxWeightItem

import io.reactivex.Completable
import io.reactivex.Single

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.ResponseBody

class WeightReflectionRepositoryImpl(
    private val cmxService: CmxWeightService,
    private val healthTrackingService: HealthTrackingService,
    private val weightEntriesProvider: WeightEntriesProvider,
    private val persistPrefs: PersistentPreferencesManager,
    private val tempPrefs: TempPreferencesManager,
    private val userPrefs: UserPreferencesManager

) : WeightReflectionRepository {

    override fun createWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody> {
        // A blank weigh date returns an error without touching preferences or calling the service.
        if (cmxWeightItem.weighDate.isNotBlank()) {
            userPrefs.apply {
                // Reads a mutable copy of the stored set and writes the whole set back. Adding a
                // day that is already present leaves the set unchanged.
                val entries = getStringSet("PREF_WEIGHT_TRACK_DATE", emptySet())?.toMutableSet()
                entries?.add(cmxWeightItem.weighDate)
                putStringSet("PREF_WEIGHT_TRACK_DATE", entries)
            }
            return cmxService.createWeightEntry(cmxWeightItem)
        }
        return Single.error(Throwable("Invalid weight-in date."))
    }

    override fun createBodyAnalysisEntry(processMode: String, bodyAnalysisInfo: TrackWeightRequest): Single<ResponseBody> {
        userPrefs.apply {
            val entries = getStringSet("PREF_WEIGHT_TRACK_DATE", emptySet())?.toMutableSet()
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val formatter2: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // An unparsable or missing timestamp falls back to today's date
            val formattedDate = try {
                // The parsed instant is reformatted in the device's default time zone, so the
                // stored day can differ from the day written in the timestamp when the two offsets
                // differ.
                val rawDate = formatter.parse(bodyAnalysisInfo.localTimestamp)
                formatter2.format(rawDate ?: Date())
            } catch (e: Exception) {
                formatter2.format(Date())
            }

            entries?.add(formattedDate)
            putStringSet("PREF_WEIGHT_TRACK_DATE", entries)
        }
        // The request is sent as given, and the derived day only feeds the preference set.
        return healthTrackingService.trackWeight(processMode, bodyAnalysisInfo)

    }

    override fun updateWeightEntry(cmxWeightItem: CmxWeightItem): Single<ResponseBody> {
        // Updates need a server id, and without one no request is made.
        if (cmxWeightItem.id != null) {
            return cmxService.updateWeightEntry(cmxWeightItem.weighDate, cmxWeightItem.id!!, cmxWeightItem)
        }
        return Single.error(Throwable("cmxWeightItem.id can not be null"))
    }

    override fun deleteWeightEntry(cmxWeightItem: CmxWeightItem): Completable {
        return if (cmxWeightItem.id != null) {
            userPrefs.apply {
                val entries = getStringSet("PREF_WEIGHT_TRACK_DATE", emptySet())?.toMutableSet()
                // The weigh date is both the day removed from the set and an argument to the
                // delete call.
                entries?.remove(cmxWeightItem.weighDate)
                putStringSet("PREF_WEIGHT_TRACK_DATE", entries)
            }
            // ignoreElements discards any emitted response, so callers see only completion or
            // error.
            cmxService.deleteWeightEntry(cmxWeightItem.weighDate, cmxWeightItem.id!!).ignoreElements()
        } else
            Completable.error(Throwable("cmxWeightItem.id can not be null"))
    }

    override fun requireRefresh(): Completable =
        Completable.fromCallable {
            persistPrefs.putBoolean("journey_weight_journey_refresh", true)
            persistPrefs.putBoolean("journey_journey_home_refresh", true)
            tempPrefs.putBoolean("KEY_REFRESH_TRACKER_SUMMARY", true)
            Unit
        }

    override fun getLatestWeightEntry(
        startDateString: String,
        endDateString: String
    ): Single<List<CmxWeightItem>> {
        // Passes the date strings through unchanged, and their expected format is set by the
        // provider.
        return weightEntriesProvider.getWeightEntries(startDateString, endDateString)
    }
}
