/*
 * On user login, sets up notifications for that user, or turns them off when the push SDK feature
 * flag is disabled. The coroutine first fills its injected usecases from the notification
 * component, then either runs the logout path with the Braze instance or awaits the Rx login chain
 * subscribed on an IO thread. Login failures are logged and swallowed, so a notification error
 * does not fail the login job.
 */
package com.belvarex.notifications.plugin.login

import android.content.Context
import com.braze.Braze
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.notifications.di.NotificationComponent
import com.belvarex.notifications.plugin.login.domain.NotificationLoginUsecase
import com.belvarex.notifications.plugin.logout.domain.NotificationLogoutUsecase
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException
import timber.log.Timber

/**
 * Calls the implementation specific login and logout related notifications to run per module / vendor
 * on application login
 */
class NotificationLoginPlugin : LoginPlugin.Sync() {
    @Inject
    internal lateinit var loginUsecase: NotificationLoginUsecase

    @Inject
    internal lateinit var logoutUsecase: NotificationLogoutUsecase

    val tag: String = "javaClass"

    override fun CoroutineScope.launchJob(context: Context, input: User) = launch {
        // Injection has to run before either usecase is read, since the lateinit fields throw if
        // accessed while still unset.
        NotificationComponent.getComponent(context)
            .inject(this@NotificationLoginPlugin)

        if (!TrackerFeatures.PROFILE_ENABLE_PUSH_SDK.isEnabled()) {
            Timber.i("Push notifications are not enabled")
            logoutUsecase.disableAndLogout(context, Braze.getInstance(context))
        } else {
            try {
                loginUsecase
                    .enableSetupAndLogin(context)
                    .subscribeOn(Schedulers.io())
                    .await()

                Timber.d("Successfully logged user into Braze")
            } catch (error: Exception) {

                // Rethrown so that coroutine cancellation keeps propagating instead of being
                // logged as a failed Braze login.
                if (error is CancellationException) throw error

                if (error is IOException || error is HttpException) {
                    Timber.tagged(tag).d(error, "Error logging user into Braze")
                } else {
                    Timber.tagged(tag).e(error, "Error logging user into Braze")
                }
            }
        }
    }
}
