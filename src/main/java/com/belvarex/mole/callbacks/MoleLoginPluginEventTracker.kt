/*
 * Turns the foundation login and logout plugins into MoleLoginEventTracker events. Both plugins
 * are added to the global Plugins registry at construction. Each one sets the logged-in flag
 * before notifying every registered listener, so a listener that reads isUserLoggedIn sees the new
 * value. Login notifications run inside a coroutine launched by the plugin, while logout
 * notifications run directly within the plugin call.
 */
package com.belvarex.mole.callbacks

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class MoleLoginPluginEventTracker :
    MoleLoginEventTracker {
    /**
     * Starts false, so this reports logged out until the login plugin first runs, even if a user
     * was already logged in when the tracker was built.
     */
    private var loggedIn: Boolean = false
    /**
     * A set, so registering the same listener twice still gives one notification per event.
     */
    val moleLoginEventListeners: MutableSet<MoleLoginEventListener> = mutableSetOf()

    private val loginPlugin: LoginPlugin.Sync = object : LoginPlugin.Sync() {
        override fun CoroutineScope.launchJob(context: Context, input: User): Job {
            return launch {
                val tree = Timber.tagged("MoleLoginEventNotifier")
                if (tree.isLoggable(3, null)) {
                    tree.rawLog(3, null, null, "Login occurred")
                }
                loggedIn = true
                moleLoginEventListeners.forEach { it.onLoginStateChanged(true) }
            }
        }
    }

    private val logoutPlugin: LogoutPlugin = object : LogoutPlugin() {
        override fun invoke(input: AndroidPlugin.Input<User>) {
            val tree = Timber.tagged("MoleLoginEventNotifier")
            if (tree.isLoggable(3, null)) {
                tree.rawLog(3, null, null, "Logout occurred")
            }
            loggedIn = false
            moleLoginEventListeners.forEach { it.onLoginStateChanged(false) }
        }
    }

    init {
        // Listeners registered after this point still receive events, because the set is read at
        // each event.
        Plugins.add(loginPlugin)
        Plugins.add(logoutPlugin)
    }

    override fun isUserLoggedIn() = loggedIn

    override fun register(listener: MoleLoginEventListener) {
        moleLoginEventListeners.add(listener)
    }
}
