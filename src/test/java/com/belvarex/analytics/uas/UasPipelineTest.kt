package com.belvarex.analytics.uas

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.uas.api.UasEventUploadWorker
import com.belvarex.analytics.uas.api.UasEventUploaderBase.Result
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.analytics.uas.db.mapToUasEvent
import com.belvarex.analytics.uas.di.UasComponent
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.foundation.BaseApplication
import com.belvarex.host.AppHost
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import com.belvarex.host.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.uas.UasServer

/**
 * The UAS event queue of the app: events stored in its database, sent in batches to the back end at
 * the manifest's BASE_URL (the stand-in), retried while it is down.
 */
@RunWith(RobolectricTestRunner::class)
class UasPipelineTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = UasComponent.getComponent(app)
    private val uploader get() = component.uasEventUploader
    private val database get() = uploader.uasEventDatabase

    /** The stand-in at the manifest's BASE_URL (http://localhost:8790) with its API_KEY. */
    private val server = UasServer(8790, "local-uas-key")

    /** The test's own events: its category, so events of the app's start are told apart. */
    private val category = "uas_test"

    /** The uuids of the test's events still waiting in the database. */
    private val pendingOwn: Set<String>
        get() = database.allEventsQueries.getPendingEvents().executeAsList().mapToUasEvent(database).values
            .filter { (it as? UasEvent.Event)?.category == category }
            .map { it.uuid.toString() }
            .toSet()

    /** The uuids of the test's events the stand-in was given, each as often as it came. */
    private val receivedOwn: List<String>
        get() = server.received.filter { it.optString("category") == category }.map { it.getString("uuid") }

    @Before
    fun setUp() {
        // The store of forced flags turns the UAS feature on.
        MutableProviderSettings("experiments_forced").store(ForcedFlag(1, ExperimentId("UniversalAnalytics"), true))
        AppHost().launch()
        // The app's analytics, built on the main thread as the screens of the start build it: built
        // first by an upload's interceptor on OkHttp's thread, it would wait for the main thread,
        // which the test would hold until that upload answers.
        (app as BaseApplication).analytics
    }

    @After
    fun tearDown() {
        server.stop()
        MutableProviderSettings("experiments_forced").clear()
    }

    /** Tracks [count] taps as the app's screens do and waits until the database holds them all. */
    private fun track(count: Int): Set<String> {
        repeat(count) { component.wwAnalytics.forScreen(ScreenName("uas_test")).track(AnalyticsEvent.Action("tap_$it", category)) }
        // The app stores each event on its IO dispatcher: polled until all of them stand.
        val deadline = System.currentTimeMillis() + 10_000
        while (pendingOwn.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return pendingOwn.also { assertEquals("the events were not stored", count, it.size) }
    }

    @Test
    fun trackedEventsAreStoredThenSentInBatchesOfTwiceTheBatchSizeAndDeleted() {
        // Below BATCH_SIZE (50), so the app itself asks for no upload meanwhile.
        val own = track(45)

        assertEquals(Result.SUCCESS, offMain { uploader.uploadBatches() })

        assertEquals(own, receivedOwn.toSet())
        assertEquals(own.size, receivedOwn.size)
        assertTrue(server.batches.all { it <= 100 })
        assertEquals(emptySet<String>(), pendingOwn)
    }

    @Test
    fun reachingTheBatchSizeQueuesTheUploadWorkerWhichSendsTheEvents() {
        val work = WorkManager.getInstance(app)
        // An upload left queued by an earlier test of this JVM would keep (KEEP) the one asked for here.
        work.cancelUniqueWork("uas_uploader").result.get()
        val own = track(50)

        val deadline = System.currentTimeMillis() + 10_000
        val queued = { work.getWorkInfosForUniqueWork("uas_uploader").get().any { it.state == WorkInfo.State.ENQUEUED } }
        while (!queued() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("the app queued no upload", queued())

        // Run as WorkManager runs it once a network is there (its constraint).
        val executor = Executors.newSingleThreadExecutor()
        val worker = UasEventUploadWorker(app, WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf("uas_uploader"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), work.configuration.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        ))
        assertEquals(ListenableWorker.Result.success(), offMain { worker.doWork() })
        assertEquals(own, receivedOwn.toSet())
        assertEquals(emptySet<String>(), pendingOwn)
    }

    @Test
    fun aBackEndThatIsDownKeepsTheEventsQueuedForTheNextTry() {
        val own = track(3)
        server.failing(1)

        assertEquals(Result.RETRY, offMain { uploader.uploadBatches() })
        assertEquals(own, pendingOwn)
        assertEquals(emptyList<String>(), receivedOwn)

        assertEquals(Result.SUCCESS, offMain { uploader.uploadBatches() })
        assertEquals(own, receivedOwn.toSet())
        assertEquals(emptySet<String>(), pendingOwn)
    }
}
