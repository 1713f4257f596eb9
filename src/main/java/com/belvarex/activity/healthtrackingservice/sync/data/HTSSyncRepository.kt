/*
 * Mirrors a member's health-tracking provider connections into user preferences and starts the
 * backend provider sync. fetchConnectedProviders makes one connection lookup and derives three
 * stored values from the one list: the activity device id, the Health Connect scopes and the
 * Abbott blood-sugar flag. The plugin calls triggerBackendProviderSync first and then
 * fetchConnectedProviders. It reads the Abbott flag right after that, so that flag must be written
 * before the method returns.
 */
package com.belvarex.activity.healthtrackingservice.sync.data

import com.belvarex.activity.dashboard.data.TrackedExerciseResponse
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.connected_devices.data.models.HtsProvider
import com.belvarex.connected_devices.data.models.ProviderId
import com.belvarex.connected_devices.data.models.ProviderScope
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import io.reactivex.Single
import org.joda.time.LocalDate
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class HTSSyncRepository(
    private val userPreferencesManager: UserPreferencesManager,
    private val healthTrackingService: HealthTrackingService,
) {
    suspend fun fetchConnectedProviders() {
        val providers: List<HtsProvider> = healthTrackingService.listMemberConnections(null)

        // Takes the first provider in list order with the activity scope; when none has it, the
        // null id is what gets stored.
        val activityProvider =
            providers.firstOrNull { it.enabledScopes.contains(ProviderScope.ACTIVITY) }

        Timber.d { "Setting HTS Connected Device to {${activityProvider?.providerId}}" }

        userPreferencesManager.putString(
            "KEY_HTS_CONNECTED_ACTIVITY_DEVICE",
            activityProvider?.providerId,
        )

        val googleHealthConnectProvider =
            providers.firstOrNull {
                it.providerId == ProviderId.GOOGLE_HEALTH_CONNECT.providerName
            }

        // Removing the key when no Health Connect provider is listed keeps scopes from an earlier
        // sync from lingering.
        if (googleHealthConnectProvider == null) {
            userPreferencesManager.remove(
                "HEALTH_CONNECT_HTS_SCOPES",
            )
        } else {
            // Flattens the scope list to comma-separated text: a list printing as "[A, B]" becomes
            // "A,B", and an empty list becomes an empty string.
            userPreferencesManager.putString(
                "HEALTH_CONNECT_HTS_SCOPES",
                googleHealthConnectProvider.enabledScopes.toString().replace("[", "").replace("]", "").replace(" ", ""),
            )
        }

        // An Abbott connection counts only if it also has the blood-sugar scope; Abbott with other
        // scopes alone stores false.
        val isUserConnectedToAbbott =
            providers.any {
                it.providerId == ProviderId.ABBOTT.providerName && it.enabledScopes.contains(ProviderScope.BLOOD_SUGAR)
            }

        Timber.d { "User is connected to Abbott: {$isUserConnectedToAbbott}" }

        userPreferencesManager.putBoolean(
            "KEY_HTS_HAS_ABBOTT_CONNECTION",
            isUserConnectedToAbbott,
        )
    }

    fun triggerBackendProviderSync(): Single<TrackedExerciseResponse> {
        val localDateNow = LocalDate()

        // Formats the current local date as yyyy-MM-dd; Locale.US keeps the digits ASCII whatever
        // the device locale.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedMonday = df.format(localDateNow.toDate())

        return healthTrackingService.getTrackedExercisesByWeek(formattedMonday)
    }
}
