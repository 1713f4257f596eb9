/*
 * Runs a one-time user upgrade after login. If a stored user exists and the persisted upgrade flag
 * is unset, it fetches the user again from the server and then sets the flag, so later logins skip
 * the call. The check runs once without the lock and again inside the mutex. A launch that was
 * waiting on the lock therefore sees a flag saved by an earlier one and does nothing.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.PersistentPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class UpgradeUserSyncLoginPlugin(context: Context) : LoginPlugin.Sync() {
    private val mutex = Mutex()
    private val prefs = PersistentPreferencesManager(context)
    private val userManager: UserManager = context.appComponent.userManager()

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        // The job is launched in GlobalScope rather than the receiver scope, so cancelling the
        // caller's scope does not stop it. The input user is not used.
        return GlobalScope.launch {
            // only upgrade a user that hasn't been upgraded yet
            if (getUserNeedingUpgrade() != null) {
                mutex.withLock {
                    // check again under the lock, then re-request the user
                    getUserNeedingUpgrade()?.let {
                        // If the fetch throws, the flag stays false and the next launch tries
                        // again.
                        try {
                            userManager.getRemoteUser()
                            // don't make this call again
                            prefs.putBoolean(KEY_HAS_UPGRADED_USER, true)
                        } catch (t: Throwable) {
                            Timber.e(t)
                        }
                    }
                }
            }
        }
    }

    private fun getUserNeedingUpgrade(): User? {
        val user = userManager.getUserBlocking()
        if (user != null) {
            val hasUpgradedUser = prefs.getBoolean(KEY_HAS_UPGRADED_USER, false)
            if (!hasUpgradedUser) {
                return user
            }
        }
        return null
    }

    private companion object {
        const val KEY_HAS_UPGRADED_USER = "key_has_upgraded_user"
    }
}
