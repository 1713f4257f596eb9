/*
 * Runs the login-time sync of health-tracking connections in a coroutine. It first injects the
 * repository, then waits up to five seconds for the backend provider sync, then refreshes the
 * stored connection state. Last, it publishes the stored Abbott flag to a process-wide replaying
 * flow. Any exception inside the try is logged and swallowed, so a failed or timed-out sync emits
 * nothing and leaves the last replayed value in place.
 */
package com.belvarex.activity.healthtrackingservice.sync

import android.content.Context
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.healthtrackingservice.sync.data.HTSSyncRepository
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HTSSyncLoginPlugin(
    private val userPreferencesManager: UserPreferencesManager,
) : LoginPlugin.Sync() {
    /**
     * Set only by the inject call in launchJob, so reading it before that call throws.
     */
    @Inject
    internal lateinit var htsSyncRepository: HTSSyncRepository

    private val tag = HTSSyncLoginPlugin::class.java.simpleName

    override fun CoroutineScope.launchJob(
        context: Context,
        input: User,
    ): Job = launch {
        val activityComponent = ActivitySingleton.getComponent(context)

        // Must run before htsSyncRepository is touched; it sits outside the try, so a failure here
        // is not handled by the catch below.
        activityComponent.htsSyncSubComponent().inject(this@HTSSyncLoginPlugin)

        try {
            // If the Single gives no result within five seconds it fails with a timeout, the catch
            // takes over and fetchConnectedProviders is skipped; the response itself is discarded.
            htsSyncRepository
                .triggerBackendProviderSync()
                .timeout(5L, TimeUnit.SECONDS)
                .await()

            htsSyncRepository.fetchConnectedProviders()

            // Reads the flag that fetchConnectedProviders has just written and emits it, so a
            // false result replaces any earlier replayed value.
            htsSyncInfoFlow.emit(
                HTSSyncInfo(
                    isAbbottConnected = userPreferencesManager.getBoolean("KEY_HTS_HAS_ABBOTT_CONNECTION", false),
                ),
            )
        } catch (e: Exception) {
            Timber.tagged(tag).e(e) { "Error sync HTS feature" }
        }
    }

    data class HTSSyncInfo(
        val isAbbottConnected: Boolean,
    )

    companion object {
        /**
         * Held in the companion, so every plugin instance emits into the same flow; replay of one
         * hands each new collector the latest info.
         */
        private val htsSyncInfoFlow = MutableSharedFlow<HTSSyncInfo>(replay = 1)

        val htsSyncIfoFlow: SharedFlow<HTSSyncInfo>
            get() = htsSyncInfoFlow.asSharedFlow()
    }
}
