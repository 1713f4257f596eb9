package com.belvarex.health

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.belvarex.appcallbacks.unregisterCallbacks
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.health.connect.callbacks.AbstractHealthConnectCallbacks
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.mobile.healthconnect.HealthConnectCallbacks
import com.belvarex.mobile.healthconnect.HealthConnectCallbacksInitializer
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.experiment.ExperimentServer

/**
 * Health Connect's callbacks, registered as the shell's App Startup initializer registers them: when the app comes
 * to the front they queue the Health Connect sync, at most once in five minutes. The queued `SyncHealthConnectWorker`
 * runs to its end (Health Connect is not installed here: no sync).
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectSyncTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val experiments = ExperimentServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
        // process-wide: the app callbacks' registry, and the time of the callbacks object's last sync
        app.unregisterCallbacks(HealthConnectCallbacks)
        resetLastSync()
    }

    private fun resetLastSync() = AbstractHealthConnectCallbacks::class.java.getDeclaredField("previousSyncTime")
        .apply { isAccessible = true }.set(HealthConnectCallbacks, null)

    private fun syncs() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("syncHealthConnect").get()

    @Test
    fun comingToTheFrontQueuesTheSyncAtMostOnceInFiveMinutes() {
        experiments.setFlag("en-US", 29, HealthConnectFeature.GOOGLE_HEALTH_CONNECT.name, true)
            .setFlag("en-US", 30, HealthConnectFeature.SYNC_HEALTH_CONNECT_SERVICE.name, true)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        offMain { ExperimentApi.fetchFeatures(null) }
        HealthConnectCallbacksInitializer().create(app)
        resetLastSync()

        // the process-wide lifecycle owner follows the first test's app only: the app comes to the front as it tells
        HealthConnectCallbacks.onForeground(app)
        waitFor("the queued sync") { syncs().isNotEmpty() }
        val first = syncs().single().id
        // the host's process name is not its application info's, so WorkManager's in-process scheduler ignores the work,
        // and the host has no job scheduler that runs it: the queued work is started as a scheduler starts it
        val work = WorkManagerImpl.getInstance(app)
        WorkLauncherImpl(work.processor, work.workTaskExecutor)
            .startWork(StartStopToken(WorkGenerationalId(first.toString(), syncs().single().generation)), null)
        waitFor("the sync worker's run") { syncs().single().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, syncs().single().state)

        HealthConnectCallbacks.onBackground(app)
        HealthConnectCallbacks.onForeground(app)
        assertEquals(first, syncs().single().id)
    }
}
