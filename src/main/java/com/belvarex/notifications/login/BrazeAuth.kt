package com.belvarex.notifications.login

import com.braze.IBraze
import com.belvarex.foundation.auth.user.UserManager
import io.reactivex.Completable
import timber.log.Timber

/**
 * A Braze specific plugin to handle setting the Braze uuid for messaging after
 *  a user logs in and to clear the Braze uuid on user logout
 */
class BrazeAuth(private val userManager: UserManager) : VendorAuth {

    override fun login(braze: IBraze): Completable {
        // Completes once the user is read and handed to Braze. The logged id is whatever Braze
        // reports after the switch, or "Error" when Braze has no current user.
        return userManager.getUser()
            .map { user ->
                braze.changeUser(user.uuid.toString())

                val userId = braze.currentUser?.userId ?: "Error"
                Timber.d("Braze userID: $userId")
            }
            .ignoreElement()
    }

    override fun logout(braze: IBraze): Completable {
        // Deferred, so the reset runs on subscription rather than when logout is called.
        return Completable.fromCallable {
            Timber.d("Braze userID reset")
            braze.changeUser("")
        }
    }
}
