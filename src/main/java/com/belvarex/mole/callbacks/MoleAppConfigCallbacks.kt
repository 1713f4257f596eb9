/*
 * Resets the app config provider whenever the logged-in user's GLP eligibility or local-chapter
 * flag changes. The object registers with the login tracker when it is built. It starts collecting
 * the user flow in the lifecycle owner's scope on creation if the user is logged in, and again on
 * each login event while an owner is held. Each emitted user is compared with the two remembered
 * flags; any difference triggers a reset, and then the new values are stored. The other lifecycle
 * callbacks only log.
 */
package com.belvarex.mole.callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mole.appia.AppConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class MoleAppConfigCallbacks(
    private val userManager: UserManager,
    private val moleLoginEventTracker: MoleLoginEventTracker,
    private val appConfigProvider: AppConfigProvider,
) : DefaultLifecycleObserver,
    MoleLoginEventListener {
    /**
     * Both remembered flags start false, so the first user with GLP active and enabled, or with
     * local chapter on, triggers a reset; a user with both off triggers none. They survive
     * collector restarts, so a new collector compares against the last user seen.
     */
    private var prevIsGlpEnabled: Boolean = false
    private var prevIsLocalChapterFlagEnabled: Boolean = false
    /**
     * Set in onCreate and cleared in onDestroy. onLoginStateChanged takes its scope from here, so
     * a login event before onCreate or after onDestroy starts no collection.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Kept so the next qualifying start can cancel the previous collector, leaving at most one
     * running.
     */
    private var userUpdatesJob: Job? = null

    init {
        // Registration happens at construction, so login events can arrive before onCreate has
        // supplied an owner.
        moleLoginEventTracker.register(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleOwner = owner
        // Covers a user who is already logged in at creation, since no login event would arrive
        // for them then.
        listenForUserUpdatesIfUserLoggedIn(
            moleLoginEventTracker.isUserLoggedIn(),
            owner.lifecycle.coroutineScope
        )
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val tree = Timber.tagged("MoleAppConfigCallbacks")
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "App Foregrounded")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val tree = Timber.tagged("MoleAppConfigCallbacks")
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "App backgrounded")
        }
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val tree = Timber.tagged("MoleAppConfigCallbacks")
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "App destroyed")
        }
        lifecycleOwner = null
        super.onDestroy(owner)
    }

    override fun onLoginStateChanged(isUserLoggedIn: Boolean) {
        val scope = lifecycleOwner?.lifecycle?.coroutineScope
        // A logout passes false, which launches no new collection.
        listenForUserUpdatesIfUserLoggedIn(isUserLoggedIn, scope)
    }

    private fun listenForUserUpdatesIfUserLoggedIn(isUserLoggedIn: Boolean, scope: CoroutineScope?) {
        // Nothing is launched when logged out or with no owner. Each qualifying call replaces
        // any collector already running with a new one.
        if (isUserLoggedIn && scope != null) {
            userUpdatesJob?.cancel()
            userUpdatesJob = scope.launch {
                userManager.userFlow
                    .onEach { user ->
                        val tree = Timber.tagged("MoleAppConfigCallbacks")
                        if (tree.isLoggable(3, null)) {
                            tree.rawLog(3, null, null, "User updated")
                        }
                        val isGlpEnabledChanged = isUserInGlp(user) != prevIsGlpEnabled
                        val isLocalChapterChanged = user.additionalSettings.isLocalChapter != prevIsLocalChapterFlagEnabled

                        if (isGlpEnabledChanged || isLocalChapterChanged) {
                            val resetTree = Timber.tagged("MoleAppConfigCallbacks")
                            if (resetTree.isLoggable(3, null)) {
                                resetTree.rawLog(3, null, null, "Resetting appConfigProvider")
                            }
                            appConfigProvider.reset()
                        }
                        // Stored after the comparison on every emission, so only a change from the
                        // previous user triggers the next reset. Example: stored true/false and a
                        // user with false/false gives a reset, then false/false is stored.
                        prevIsGlpEnabled = isUserInGlp(user)
                        prevIsLocalChapterFlagEnabled = user.additionalSettings.isLocalChapter
                    }
                    // Stops collecting once the lifecycle scope is no longer active
                    .takeWhile { scope.isActive }
                    .collect()
            }
        }
    }

    private fun isUserInGlp(user: User): Boolean {
        // GLP counts only for an active user; an inactive user with GLP enabled compares as false.
        return user.active && user.isGlpEnabled()
    }

    companion object
}
