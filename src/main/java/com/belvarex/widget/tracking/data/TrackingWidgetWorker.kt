/*
 * Runs a periodic background job that fetches today's summary from the network and writes it into
 * the tracking widget's state. The companion schedules the job every two hours under one unique
 * name, or cancels it. When the worker is constructed, it first builds its foreground notification
 * and then has its use cases injected from the widget component. doWork then calls the summary use
 * case and the widget use case in that order, logs the outcome and returns success or failure.
 */
package com.belvarex.widget.tracking.data

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.widget.R
import com.belvarex.widget.di.WidgetSingleton
import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timber.log.Timber

class TrackingWidgetWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    appContext = context,
    params = workerParams
) {

    companion object {
        private val uniqueWorkName = TrackingWidgetWorker::class.java.simpleName

        /**
         * Because of KEEP, calling this again while the job is scheduled leaves the existing
         * request and its timing untouched. A changed interval therefore takes effect only after
         * cancel and a new enqueue.
         */
        fun enqueue(context: Context) {
            val periodicWorkRequest = PeriodicWorkRequestBuilder<TrackingWidgetWorker>(
                repeatInterval = 2,
                repeatIntervalTimeUnit = TimeUnit.HOURS
            )
                .addTag(uniqueWorkName)
                .setConstraints(Constraints.NONE)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    uniqueWorkName = uniqueWorkName,
                    existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP, // if scheduled request exists, keep it
                    request = periodicWorkRequest
                )
        }

        /**
         * Cancels by the same unique name that enqueue uses, which removes the periodic schedule.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
        }
    }

    /**
     * The init block fills this in, and reading it before injection throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var myDaySummaryUseCase: MyDaySummaryUseCase

    @Inject
    lateinit var trackingWidgetUseCase: TrackingWidgetUseCase

    /**
     * Built once when the worker is created, before the injection in the init block below, because
     * initializers run in declaration order. getForegroundInfo returns this same object on every
     * call.
     */
    private val foregroundInfo = createForegroundInfo(context)

    override suspend fun getForegroundInfo(): ForegroundInfo = foregroundInfo

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Any exception from fetching or updating ends as a logged error and Result.failure, never
        // a retry.
        try {
            // Taken once, so the fetch and the widget state use the same date even if midnight
            // passes during the work.
            val localDate = LocalDate()

            //By passing in property refresh force to true, we know we will have the most updated data.
            //By passing show loading as false, there is minimum processing
            val myDaySummary: MyDaySummary = myDaySummaryUseCase.getMyDaySummary(
                currentDate = localDate,
                forceNetwork = true,
                pullToRefresh = false
            )

            trackingWidgetUseCase.updateWidgetState(
                context = context,
                myDaySummary = myDaySummary,
                selectedDate = localDate
            )

            val successTree = Timber.tagged("TrackingWidgetWorker")
            // Logs only if the tagged tree accepts this priority.
            if (successTree.isLoggable(4, null)) {
                successTree.rawLog(4, null, null, "SUCCESS: Work completed at $localDate - ${System.currentTimeMillis()}")
            }
            Result.success()
        } catch (e: Exception) {
            val failureTree = Timber.tagged("TrackingWidgetWorker")
            if (failureTree.isLoggable(6, null)) {
                failureTree.rawLog(
                    6,
                    null,
                    e,
                    "FAILURE: Exception Occurred trying to update widget ${System.currentTimeMillis()}"
                )
            }
            Result.failure()
        }
    }

    init {
        // Runs after foregroundInfo is set and fills both use case fields that doWork depends on.
        WidgetSingleton.getComponent(context).inject(this)
    }

    private fun createForegroundInfo(context: Context): ForegroundInfo {
        // The channel is created on every construction with this same ID. If it already exists,
        // the system keeps the existing channel instead of making a duplicate.
        val notificationChannelId = "sync_tracking_widget_service"
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        @Suppress("DEPRECATION")
        val notificationChannel = NotificationChannelCompat.Builder(
            notificationChannelId,
            NotificationManager.IMPORTANCE_LOW
        ).setName("SyncTrackingWidgetService").build()

        notificationManagerCompat.createNotificationChannel(notificationChannel)

        // Shows an indeterminate progress bar, because the job reports no progress.
        val notification: Notification = NotificationCompat.Builder(context, notificationChannelId)
            .setContentTitle(
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.sync_tracking_widget
                )
            )
            .setProgress(0, 0, true)
            .setSmallIcon(R.drawable.ww_logo_blue)
            .setAutoCancel(true)
            .build()

        return ForegroundInfo(1444, notification)
    }
}
