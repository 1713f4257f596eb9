/*
 * Login sync step that fetches experiment features for the logged-in user and then refreshes the
 * remote user. Both run as coroutines on the receiver scope, and the refresh starts only from the
 * fetch callback.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal object ExperimentSyncLoginPlugin : LoginPlugin.Sync() {

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            val userBlocking = context.getAppComponent().userManager().getUserBlocking()
            // The stored user may be null, and then a null client id is passed to the fetch.
            val classicClientId = userBlocking?.additionalSettings?.classicSettingsClientId

            ExperimentApi.fetchFeatures(
                userId = input.uuid,
                region = input.region,
                wwhsClientId = classicClientId,
            ) {
                // Once features are fetched, refresh the remote user in the outer scope
                launch {
                    // Refresh failures are caught and logged here, so they are not rethrown from
                    // the launched coroutine.
                    runCatching {
                        context.getAppComponent().userManager().refreshRemoteUser()
                    }.onFailure { thr ->
                        Timber.tagged("ExperimentSyncLoginPlugin")
                            .e(thr) { "refreshRemoteUser exception thrown" }
                    }
                }
            }
        }
    }
}
