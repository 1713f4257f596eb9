package com.belvarex.health

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.belvarex.appcallbacks.unregisterCallbacks
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.health.connect.callbacks.AbstractHealthConnectCallbacks
import com.belvarex.health.connect.callbacks.SyncHealthConnectWorker
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.mobile.healthconnect.HealthConnectCallbacks
import com.belvarex.mobile.healthconnect.HealthConnectCallbacksInitializer
import com.belvarex.networking.NetworkingSettings
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.experiment.ExperimentServer

/**
 * Health Connect's callbacks, registered as the shell's App Startup initializer registers them: when the app comes
 * to the front they queue the Health Connect sync, at most once in five minutes. `SyncHealthConnectWorker`, run for the
 * app as WorkManager runs it, ends well (Health Connect is not installed here: no sync).
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectSyncTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val experiments = ExperimentServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
        WorkManager.getInstance(app).cancelUniqueWork("syncHealthConnect")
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
        val before = syncs().map { it.id }
        HealthConnectCallbacks.onForeground(app)
        waitFor("the queued sync") { syncs().any { it.id !in before } }
        val first = syncs().single().id

        // WorkManager runs no queued work in the test host (Robolectric leaves the process name unset): the worker is
        // run for this app as WorkManager runs it
        val executor = Executors.newSingleThreadExecutor()
        val worker = SyncHealthConnectWorker(app, WorkerParameters(
            first, Data.EMPTY, listOf("syncHealthConnect"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), WorkManager.getInstance(app).configuration.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        ))
        try {
            assertEquals(ListenableWorker.Result.success(), offMain { worker.doWork() })
        } finally {
            executor.shutdown()
        }

        HealthConnectCallbacks.onBackground(app)
        HealthConnectCallbacks.onForeground(app)
        assertEquals(first, syncs().single().id)
    }
}
