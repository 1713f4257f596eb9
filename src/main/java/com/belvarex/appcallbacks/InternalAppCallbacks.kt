package com.belvarex.appcallbacks

import android.app.Application
import com.belvarex.appinfo.getAppInfo
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.functional.Singleton

/**
 * Internal app callback manager so we have a common class managing all lifecycle listeners. Most dispatches go
 * through [runOnMainThread].
 */
private object InternalAppCallbacks : AppCallbacksBase {
    private lateinit var savedAppVersions: SavedAppVersions
    private var wasUpgraded = false
    /**
     * Maps each registered callback to the last state it was sent; iterating while other threads
     * change it does not throw.
     */
    private val appCallbacks = ConcurrentMap<AppCallbacks, LifecycleState>()

    /**
     * Registers [callbacks] and brings them up to the application's current state.
     */
    fun registerCallbacks(application: Application, callbacks: AppCallbacks) {
        // if we are in the same state do not trigger additional state updates.
        if (application.lifecycleState != appCallbacks[callbacks]) {
            // The equality check runs on the caller's thread, but the sync is posted, so the state
            // may change before it runs.
            runOnMainThread {
                // add to the list if needed, otherwise we might lose the previous place we were at.
                val previousState = appCallbacks.getOrPut(callbacks) { LifecycleState.INITIALIZED }
                syncToState(callbacks, application, fromState = previousState)
            }
        }
    }

    /**
     * Only removes an entry that is present at call time; the removal itself is posted to the main
     * thread.
     */
    fun unregisterCallbacks(callbacks: AppCallbacks) {
        if(appCallbacks.containsKey(callbacks)) {
            runOnMainThread {
                appCallbacks.remove(callbacks)
            }
        }
    }

    /**
     * Called to sync up the correct methods based on the given state
     */
    private fun syncToState(
        callbacks: AppCallbacks,
        application: Application,
        fromState: LifecycleState = appCallbacks.getValue(callbacks),
        toState: LifecycleState = application.lifecycleState
    ) {
        // do nothing for sync in the same state
        if (fromState == toState) {
            // Same state means no callback fires and the stored state is left as is.
            return
        }
        // walk up through every state between 'from' and 'to', then back down, firing the matching callback for
        // each transition so no lifecycle method is skipped.
        if (fromState < LifecycleState.CREATED && toState.isAtLeast(LifecycleState.CREATED)) {
            // The stored state is set before each callback, so a callback that re-registers sees
            // the new state and skips a duplicate sync.
            appCallbacks[callbacks] = LifecycleState.CREATED
            callbacks.onCreate(application)
            if (wasUpgraded) {
                // Holds only when update reported an upgrade, which is taken to mean a previous
                // version was saved.
                callbacks.onUpgrade(application, savedAppVersions.previousAppVersion!!)
            }
        }
        if (fromState < LifecycleState.LAUNCHED && toState.isAtLeast(LifecycleState.LAUNCHED)) {
            appCallbacks[callbacks] = LifecycleState.LAUNCHED
            callbacks.onLaunch(application)
        }
        if (fromState < LifecycleState.FOREGROUNDED && toState.isAtLeast(LifecycleState.FOREGROUNDED)) {
            appCallbacks[callbacks] = LifecycleState.FOREGROUNDED
            callbacks.onForeground(application)
        }
        if (fromState < LifecycleState.ACTIVE && toState.isAtLeast(LifecycleState.ACTIVE)) {
            appCallbacks[callbacks] = LifecycleState.ACTIVE
            callbacks.onActive(application)
        }
        // Going down, the stored state drops one level per step: for example ACTIVE to CREATED
        // fires onInactive, onBackground, then onClose.
        if (fromState.isAtLeast(LifecycleState.ACTIVE) && toState < LifecycleState.ACTIVE) {
            appCallbacks[callbacks] = LifecycleState.FOREGROUNDED
            callbacks.onInactive(application)
        }
        if (fromState.isAtLeast(LifecycleState.FOREGROUNDED) && toState < LifecycleState.FOREGROUNDED) {
            appCallbacks[callbacks] = LifecycleState.LAUNCHED
            callbacks.onBackground(application)
        }
        if (fromState.isAtLeast(LifecycleState.LAUNCHED) && toState < LifecycleState.LAUNCHED) {
            appCallbacks[callbacks] = LifecycleState.CREATED
            callbacks.onClose(application)
        }
    }

    override fun onCreate(application: Application) {
        runOnMainThread {
            // Must run before any sync so an upgraded state is known when onCreate is dispatched.
            savedAppVersions = SavedAppVersions(application)
            wasUpgraded = savedAppVersions.update(application.getAppInfo().version)
            // bring every registered callback up to CREATED.
            appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.CREATED) }
        }
    }

    override fun onLaunch(application: Application) {
        runOnMainThread { appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.LAUNCHED) } }
    }

    override fun onForeground(application: Application) {
        runOnMainThread { appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.FOREGROUNDED) } }
    }

    /**
     * Runs on the calling thread with no post, unlike most other events.
     */
    override fun onActive(application: Application) {
        // dispatched directly, not posted to the main thread.
        appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.ACTIVE) }
    }

    /**
     * Also dispatched directly, so it keeps its order relative to onActive.
     */
    override fun onInactive(application: Application) {
        appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.FOREGROUNDED) }
    }

    override fun onBackground(application: Application) {
        runOnMainThread { appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.LAUNCHED) } }
    }

    override fun onClose(application: Application) {
        runOnMainThread { appCallbacks.forEach { syncToState(it.key, application, fromState = it.value, toState = LifecycleState.CREATED) } }
    }

    /**
     * Sent to every registered callback whatever its state; stored states are not changed.
     */
    override fun onTrimMemory(application: Application, level: TrimMemoryLevel) {
        runOnMainThread { appCallbacks.keys.forEach { it.onTrimMemory(application, level) } }
    }
}

/**
 * One PlatformAppCallbacks per Application, created lazily on first access and always bound to
 * InternalAppCallbacks.
 */
internal val platformAppCallbacks = Singleton<Application, PlatformAppCallbacks> {
    PlatformAppCallbacks(it, InternalAppCallbacks)
}

fun Application.registerCallbacks(callbacks: AppCallbacks) = InternalAppCallbacks.registerCallbacks(
    application = this,
    callbacks = callbacks,
)

@JvmName("registerCallbacksOf")
fun registerCallbacks(application: Application, callbacks: AppCallbacks) = application.registerCallbacks(callbacks)

fun Application.unregisterCallbacks(callbacks: AppCallbacks) = InternalAppCallbacks.unregisterCallbacks(
    callbacks = callbacks
)
