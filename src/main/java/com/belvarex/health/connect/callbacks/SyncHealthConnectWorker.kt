/*
 * Runs a Health Connect sync as foreground work. The manager comes from the shared singleton's
 * component, and the foreground notification is built once when the worker is constructed. doWork
 * checks availability and moves to the foreground only when Health Connect is installed, then
 * calls syncChanges. getForegroundInfo hands back the same prebuilt info.
 */
package com.belvarex.health.connect.callbacks

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.belvarex.health.connect.domain.HealthConnectAvailability
import com.belvarex.health.connect.domain.HealthConnectManager
import com.belvarex.health.connect.domain.di.HealthConnectSingleton
import timber.log.Timber

private const val NOTIFICATION_ID = 555

/**
 * Worker that syncs Health Connect changes as foreground work,
 * skipping the sync when Health Connect is not installed.
 */
class SyncHealthConnectWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    private val healthConnectManager: HealthConnectManager =
        HealthConnectSingleton.instance.getComponent(context).healthConnectManager()

    /**
     * This is built eagerly in the constructor, so the notification channel is registered even
     * when doWork later skips the sync.
     */
    private val foregroundInfo: ForegroundInfo = createForegroundInfo(context)

    override suspend fun doWork(): Result {
        with(healthConnectManager) {
            // Any state other than INSTALLED ends in success rather than failure, so WorkManager
            // does not retry when the provider is absent.
            if (getAvailability() != HealthConnectAvailability.INSTALLED) {
                Timber.tagged("Health Connect").info { "Health Connect not installed" }
                return Result.success()
            } else {
                setForeground(foregroundInfo)

                // An exception thrown here escapes doWork, and CoroutineWorker then reports the
                // work as failed.
                syncChanges()
                return Result.success()
            }
        }
    }

    private fun createForegroundInfo(context: Context): ForegroundInfo {
        val notificationChannel = NotificationChannelCompat.Builder(
            "sync_health_connect_service",
            NotificationManagerCompat.IMPORTANCE_LOW
        ).setName("SyncHealthConnectService").build()

        NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel)

        // The channel id must match the one registered above, or the notification has no channel
        // to post to.
        val notification = NotificationCompat.Builder(context, "sync_health_connect_service")
            .setContentTitle(context.getString(R.string.sync_health_connect_service_content_title))
            .setProgress(0, 0, true)
            .setSmallIcon(R.drawable.ww_logo_blue)
            .setAutoCancel(true)
            .build()

        // FOREGROUND_SERVICE_TYPE_DATA_SYNC exists only from API 29, so older releases pass 0,
        // which declares no type.
        val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }

        return ForegroundInfo(
            NOTIFICATION_ID,
            notification,
            foregroundServiceType
        )
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return foregroundInfo
    }
}
