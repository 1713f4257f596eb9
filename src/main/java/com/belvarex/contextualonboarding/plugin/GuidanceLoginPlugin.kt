/*
 * Prefetches guidance data into the guidance queue repository at login, but only when the guidance
 * service migration feature is enabled. Users with a completed profile get all guidances fetched,
 * and other users get only the plan overview collection. Both fetch helpers catch any Throwable
 * and log it under the GuidanceLoginPlugin tag instead of letting it escape the launched job.
 */
package com.belvarex.contextualonboarding.plugin

import android.content.Context
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class GuidanceLoginPlugin : LoginPlugin.Sync() {
    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            // The feature check runs inside the coroutine, so a disabled flag still returns a Job
            // that completes without fetching anything.
            if (!isEnabled(FoundationFeature.GUIDANCE_SERVICE_MIGRATION)) return@launch

            // The repository is looked up from the onboarding component on each login run.
            val repository = PluginsOnboardingComponent(context).guidanceQueueRepository
            if (input.isProfileCompleted) {
                tryFetchAllGuidances(repository)
            } else {
                // Lowercasing gives the slug that is passed to the repository, e.g. PLAN_OVERVIEW
                // becomes plan_overview.
                tryFetchSingleGuidance(
                    "PLAN_OVERVIEW".lowercase(),
                    repository
                )
            }
        }
    }

    private suspend fun tryFetchAllGuidances(repository: GuidanceQueueRepository) {
        try {
            // The returned value is not used, so this call only matters for its effect on the
            // repository.
            repository.getGuidances(true)
        } catch (t: Throwable) {
            Timber.tagged("GuidanceLoginPlugin").e(t)
        }
    }

    private suspend fun tryFetchSingleGuidance(
        collectionSlug: String,
        repository: GuidanceQueueRepository
    ) {
        try {
            repository.getGuidanceCollection(collectionSlug)
        } catch (t: Throwable) {
            Timber.tagged("GuidanceLoginPlugin").e(t)
        }
    }
}
