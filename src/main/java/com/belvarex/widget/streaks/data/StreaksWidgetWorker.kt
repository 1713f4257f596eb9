/*
 * Runs as a periodic WorkManager job that refreshes the streaks widget every six hours while the
 * STREAKS_WIDGET_2025 flag is on. Dependencies are injected from the widget component in init,
 * before doWork can run. doWork switches to the IO dispatcher, calls the use case's refreshWidget
 * only when the flag is set, and logs the outcome under the unique work name. The companion
 * enqueues and cancels the job by that same name, and getForegroundInfo returns a low-importance
 * notification built once at construction.
 */
package com.belvarex.widget.streaks.data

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
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.streaks.domain.repository.StreaksRepository
import com.belvarex.widget.R
import com.belvarex.widget.di.WidgetSingleton
import com.belvarex.widget.feature.WidgetFeature
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import timber.log.Timber
import timber.log.error
import timber.log.info
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StreaksWidgetWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var streaksRepository: StreaksRepository

    @Inject
    lateinit var streaksWidgetUseCase: StreaksWidgetUseCase

    /**
     * Built eagerly in the constructor, so every worker instance registers the notification
     * channel even if it never runs in the foreground.
     */
    private val foregroundInfo = createForegroundInfo(context)

    /**
     * Injection has to happen here because doWork reads the lateinit fields. Reading them before
     * inject fills them would throw UninitializedPropertyAccessException.
     */
    init {
        WidgetSingleton.getComponent(context)
            .inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Read once, outside the try block, so the success and failure logs both report the same
        // flag value.
        val isWidgetEnabled = isEnabled(feature = WidgetFeature.STREAKS_WIDGET_2025)
        try {
            if (isWidgetEnabled) {
                streaksWidgetUseCase.refreshWidget(context)
            }
            Timber.tagged(uniqueWorkName).info {
                "SUCCESS: Work completed at " +
                        "${Clock.System.todayIn(TimeZone.currentSystemDefault())} - ${System.currentTimeMillis()}." +
                        " Widget enabled: '$isWidgetEnabled'"
            }
            // Success is returned even when the flag is off. The periodic schedule keeps running,
            // and each run just skips the refresh.
            Result.success()
        } catch (e: Exception) {
            Timber.tagged(uniqueWorkName).error(e) {
                "FAILURE: Exception occurred trying to update widget ${System.currentTimeMillis()}. " +
                        "Widget enabled: '$isWidgetEnabled'"
            }
            // Failure rather than retry means this run ends without backoff. Because the request
            // is periodic, the next run still follows at the next interval.
            Result.failure()
        }
    }

    private fun createForegroundInfo(context: Context): ForegroundInfo {
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        val notificationChannel = NotificationChannelCompat.Builder(
            SYNC_STREAK_WIDGET_SERVICE_CHANNEL,
            NotificationManagerCompat.IMPORTANCE_LOW
        )
            .setName("SyncStreakWidgetService")
            .build()

        notificationManager.createNotificationChannel(notificationChannel)

        val notification = NotificationCompat.Builder(context, SYNC_STREAK_WIDGET_SERVICE_CHANNEL)
            .setContentTitle(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.sync_tracking_widget))
            .setProgress(0, 0, true)
            .setSmallIcon(R.drawable.ww_logo_blue)
            .setAutoCancel(true)
            .build()

        return ForegroundInfo(
            SYNC_STREAK_NOTIFICATION_ID,
            notification
        )
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return foregroundInfo
    }

    companion object {
        private const val SYNC_STREAK_WIDGET_SERVICE_CHANNEL = "sync_streak_widget_service"
        private const val SYNC_STREAK_NOTIFICATION_ID = 1555
        private const val uniqueWorkName = "StreaksWidgetWorker"

        fun enqueue(
            context: Context,
            // Cancel the previous request and enqueue a new one.
            existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
        ) {
            // Six hours is well above WorkManager's fifteen-minute minimum for periodic work.
            // Constraints.NONE lets each run proceed without waiting for network, charging or idle
            // conditions.
            val request = PeriodicWorkRequestBuilder<StreaksWidgetWorker>(
                repeatInterval = 6,
                repeatIntervalTimeUnit = TimeUnit.HOURS
            )
                .addTag(uniqueWorkName)
                .setConstraints(Constraints.NONE)
                .build()

            // The unique name links enqueue and cancel to the same schedule. The policy decides
            // whether a repeated call replaces the existing schedule or leaves it in place.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                uniqueWorkName = uniqueWorkName,
                existingPeriodicWorkPolicy = existingPeriodicWorkPolicy,
                request = request
            )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context)
                .cancelUniqueWork(uniqueWorkName)
        }
    }
}
