/*
 * Runs as a sync login plugin. After login, it launches a coroutine that fetches the user's clinic
 * tab visibility and stores it in ClinicTabVisibilityPreferences, but only while the feature flag
 * is enabled. The service and the preferences are taken from the app component each time the job
 * launches. Network and HTTP failures are logged and leave the stored flag as it was, while any
 * other exception propagates out of the job.
 */
package com.belvarex.foundation.plugin.clinictabvisibility

import android.content.Context
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.plugin.clinictabvisibility.api.ClinicTabVisibilityResponse
import com.belvarex.foundation.plugin.clinictabvisibility.api.ClinicTabVisibilityService
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

object ClinicTabVisibilitySyncLoginPlugin : LoginPlugin.Sync() {
    override fun CoroutineScope.launchJob(context: Context, input: User): Job = launch {
        // When the feature flag is off, the job completes without calling the service or changing
        // the stored preference.
        if (TrackerFeatures.CLINIC_TAB_VISIBILITY_API.isEnabled()) {
            val clinicTabVisibilityService = context.getAppComponent().clinicTabVisibilityService()
            val clinicTabVisibilityPreferences = context.getAppComponent().clinicTabVisibilityPreferences()

            fetchClinicTabVisibility(input.uuid, input.region, clinicTabVisibilityService,
                    clinicTabVisibilityPreferences)
        }
    }

    private suspend fun fetchClinicTabVisibility(userId: UUID, region: Region,
                                                 clinicTabVisibilityService: ClinicTabVisibilityService, clinicTabVisibilityPreferences: ClinicTabVisibilityPreferences) {
        var response: ClinicTabVisibilityResponse? = null
        try {
            // The market is the user's region locale turned to text with '-' as the separator.
            response = clinicTabVisibilityService.getVisibility(userId, region.locale.toString('-'))
        } catch (e: Exception) {
            // Only HttpException and IOException are swallowed. Anything else, including coroutine
            // cancellation, is rethrown.
            if (e is HttpException || e is IOException) {
                Timber.e(e, "Failed to get clinic tab visibility response")
            } else {
                throw e
            }
        }
        // The response stays null after a swallowed failure, so the previously stored flag is kept
        // rather than reset to false.
        if (response != null) {
            clinicTabVisibilityPreferences.shouldShowClinicTab = response.shouldShowClinicTab
        }
    }
}
