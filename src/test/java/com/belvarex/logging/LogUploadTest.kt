/*
 * Checks the log store and its upload worker under Robolectric. One test writes two entries
 * through WWLogger, queues the upload and checks it is waiting, then builds and runs a
 * LogUploadWorker by hand and expects the store to be empty. The other test builds a repository
 * from DataModule's providers and checks its order and its deletion by id. The three private
 * objects fill the worker factory, progress and foreground slots of WorkerParameters: the factory
 * creates nothing, and the other two report completion at once through the top-level done().
 */
package com.belvarex.logging

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.belvarex.logging.data.work.LogUploadWorker
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import androidx.work.WorkManager
import com.belvarex.logging.di.DataModule
import com.belvarex.logging.di.LoggingComponent
import com.belvarex.logging.domain.model.LogMessage
import com.belvarex.loggingcommon.log.JsonLog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The log store and its upload worker, as the app's logging tree and lifecycle callbacks use them. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    /**
     * The Robolectric application context, which both tests use for the logger, the components and
     * WorkManager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a JsonLog whose toJson wraps the text in a one-field object; for example,
     * log("first") gives {"message":"first"}.
     */
    private fun log(text: String) = object : JsonLog {
        override fun toJson() = """{"message":"$text"}"""
    }

    @Test
    fun savedLogsAreUploadedAndRemovedByTheWorker() = runBlocking {
        val logger = WWLogger(app)
        val repository = LoggingComponent.getComponent(app).logRepository()
        // The count is read before logging so that the +2 check holds even if the shared store
        // already has rows.
        val before = repository.getCount()
        logger.log(log("first"))
        logger.log(log("second"))
        assertEquals(before + 2, repository.getCount())

        // The upload is queued as unique work, waiting for a network; run as WorkManager runs it,
        // with the logging endpoint flag off the client answers success without sending and the
        // batch leaves the store.
        logger.triggerLogUpload()
        // Drains the main looper so that anything the trigger posted there has run before
        // WorkManager is queried.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the unique name holds zero entries or several, so the trigger must
        // leave exactly one entry under "LogUploadWorker".
        val queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LogUploadWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)

        // This request only supplies the id, input and tags for the worker's parameters, with a
        // batch size of 1 and no delay; the final count of 0 means both saved entries left the
        // store in this one doWork.
        val request = LogUploadWorker.oneTimeWorkRequest(Constraints.NONE, maxBatchSize = 1, initialDelayMillis = 0)
        val executor = Executors.newSingleThreadExecutor()
        // The single-thread executor serves both as the background executor and behind the task
        // executor; the run attempt count and generation are both 0.
        val worker = LogUploadWorker(app, WorkerParameters(
            request.id, request.workSpec.input, request.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), NoWorkers, NoProgress, NoForeground
        ))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(0, repository.getCount())
    }

    /**
     * Returns null for every class name, so this factory never creates a worker.
     */
    private object NoWorkers : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
    }

    /**
     * Reports every progress update as already done and keeps nothing.
     */
    private object NoProgress : ProgressUpdater {
        override fun updateProgress(context: Context, id: UUID, data: Data): ListenableFuture<Void> = done()
    }

    /**
     * Accepts any foreground request and answers with an already-completed future.
     */
    private object NoForeground : ForegroundUpdater {
        override fun setForegroundAsync(context: Context, id: UUID, foregroundInfo: ForegroundInfo): ListenableFuture<Void> = done()
    }

    @Test
    fun storeReturnsWhatWasWrittenInOrderAndDeletesOnlyTheGivenIds() = runBlocking {
        val module = DataModule(app)
        // Wires the providers in dependency order: schema to driver, driver to database, database
        // to repository.
        val repository = module.provideLogRepository(module.provideLogDatabase(module.provideSqlDriver(module.provideSchema())))

        val ids = listOf("a", "b", "c").map { repository.saveLog(LogMessage(messageJson = it)) }
        // saveLog returns each row's id, and three distinct values show that each save got its own
        // id.
        assertEquals(3, ids.distinct().size)

        val firstTwo = repository.getLogs(limit = 2)
        // A limit of 2 returns the two oldest rows in insertion order, each with the id that its
        // save returned.
        assertEquals(listOf(LogMessage(ids[0], "a"), LogMessage(ids[1], "b")), firstTwo)

        // deleteAll returns the number of rows it removed: 2 here, leaving only "c".
        assertEquals(2, repository.deleteAll(firstTwo.map { it.id }.toLongArray()))
        assertEquals(listOf(LogMessage(ids[2], "c")), repository.getLogs(limit = 10))
        // Deleting an id that is already gone removes nothing and returns 0, and "c" stays.
        assertEquals(0, repository.deleteAll(longArrayOf(ids[0])))
        assertEquals(1, repository.getCount())
    }
}

/**
 * Creates a SettableFuture and sets null at once, so callers get a future that is already
 * complete; null is the only value a Void future can hold.
 */
private fun done(): ListenableFuture<Void> = SettableFuture.create<Void>().apply { set(null) }
