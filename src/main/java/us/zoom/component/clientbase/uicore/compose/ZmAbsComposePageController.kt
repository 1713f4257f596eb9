/*
 * Drives a page through the states Unprepared, Prepared, Loaded, Activated, Deactivated, Unloaded
 * and Cleared. From Unloaded it can load again, and from Cleared it can prepare again. Each
 * private step checks the current state before running its hook, and earlier steps are chained in.
 * For example, show from Unprepared runs onPrepare, then onLoad, then onActivate. A repeated call
 * in a state that does not allow the step does nothing.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Context
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import us.zoom.proguard.LogText
import us.zoom.proguard.Logger2

abstract class ZmAbsComposePageController {
    companion object {
        private const val TAG = "ZmAbsComposePageController"
    }

    fun show() {
        activate()
    }

    fun ensureLoaded() {
        load()
    }

    fun hide() {
        deactivate()
    }

    fun requestClear() {
        // Clearing while activated is deferred until hide, so onClear never runs on a page that is
        // still shown.
        if (state == State.Activated) {
            pendingClear = true
        } else {
            clear()
        }
    }

    fun ensurePrepared() {
        if (state == State.Unprepared || state == State.Cleared) {
            prepare()
        }
    }

    protected val activeScope = MainScope()

    protected val clearScope = MainScope()

    protected open fun onPrepare() {
        log("onPrepare")
    }

    protected open fun onLoad() {
        log("onLoad")
    }

    protected open fun onActivate() {
        log("onActivate")
    }

    protected open fun onDeactivate() {
        log("onDeactivate")
    }

    protected open fun onUnload() {
        log("onUnload")
    }

    protected open fun onClear() {
        log("onClear")
    }

    abstract fun getContext(): Context

    private fun activate() {
        prepare()
        load()
        // From Activated, prepare and load do nothing and this guard fails, so repeated show calls
        // have no effect.
        if (state == State.Loaded) {
            onActivate()
            state = State.Activated
        }
    }

    private fun load() {
        prepare()
        if (state == State.Prepared || state == State.Unloaded) {
            onLoad()
            state = State.Loaded
        }
    }

    private fun deactivate() {
        if (state == State.Loaded || state == State.Activated) {
            onDeactivate()
            // Coroutines in activeScope are cancelled on every hide. clearScope keeps running
            // until clear.
            activeScope.coroutineContext.cancelChildren()
            state = State.Deactivated

            unload()

            // Example: requestClear while Activated sets the flag, and the next hide then goes
            // Deactivated, Unloaded, Cleared in one call.
            if (pendingClear) {
                // deferred clear
                clear()
                pendingClear = false // clear finished
            }
        }
    }

    private fun unload() {
        if (state == State.Loaded || state == State.Deactivated) {
            onUnload()
            state = State.Unloaded
        }
    }

    private fun clear() {
        unload()
        if (state == State.Unloaded) {
            onClear()
            clearScope.coroutineContext.cancelChildren()
            state = State.Cleared
        }
    }

    private fun prepare() {
        if (state == State.Unprepared || state == State.Cleared) {
            onPrepare()
            state = State.Prepared
        }
    }

    private var state = State.Unprepared

    private var pendingClear = false

    private enum class State {
        Unprepared,
        Prepared,
        Loaded,
        Activated,
        Deactivated,
        Unloaded,
        Cleared
    }

    private fun log(msg: String) {
        Logger2.log(
            TAG,
            LogText.start('(').append(this::class.java.simpleName).append(")->").append(msg)
                .toString()
        )
    }
}
