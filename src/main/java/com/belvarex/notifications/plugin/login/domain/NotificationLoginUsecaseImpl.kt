/*
 * Sets up notifications at once, then returns a chain that enables the vendor SDK and, once that
 * completes, logs in with the instance it fetches.
 */
package com.belvarex.notifications.plugin.login.domain

import android.app.NotificationManager
import android.content.Context
import com.belvarex.notifications.config.notification.NotificationConfig
import com.belvarex.notifications.plugin.login.data.NotificationLoginRepository
import io.reactivex.Completable

internal class NotificationLoginUsecaseImpl(
    private val repository: NotificationLoginRepository,
    private val notificationConfig: NotificationConfig
) : NotificationLoginUsecase {
    override fun enableSetupAndLogin(context: Context): Completable {
        val appContext = context.applicationContext
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationConfig.setupNotifications(appContext, notificationManager)
        // defer fetches the instance only after enabling finishes; if enabling fails, login never
        // starts.
        return repository.enableSdk(context).andThen(Completable.defer { repository.loginToSdk(repository.getBraze(context)) })
    }
}
