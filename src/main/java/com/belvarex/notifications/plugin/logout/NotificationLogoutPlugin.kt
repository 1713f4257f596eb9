/*
 * Logs the user out of Braze when the logout plugin runs, then disables the SDK. It fills its use
 * case from the notification component, starts the chain on the io scheduler and only logs the
 * outcome, so failures never reach the caller.
 */
package com.belvarex.notifications.plugin.logout

import com.braze.Braze
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.notifications.di.NotificationComponent
import com.belvarex.notifications.plugin.logout.domain.NotificationLogoutUsecase
import com.belvarex.plugins.AndroidPlugin
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Log out of vendor sdk
 */
class NotificationLogoutPlugin : LogoutPlugin() {
    @Inject
    internal lateinit var usecase: NotificationLogoutUsecase

    override fun invoke(input: AndroidPlugin.Input<User>) {
        val appContext = input.context

        // Must run before usecase is touched, since the lateinit field is unset until injection.
        NotificationComponent.getComponent(appContext).inject(this)

        usecase.disableAndLogout(appContext, Braze.getInstance(appContext))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Error logging out of Braze")
                },
                onComplete = {
                    Timber.d("Successfully logged out of Braze")
                }
            )
    }
}
