/*
 * Holds the current LifecycleState and moves it one step at a time, calling the appCallbacks
 * method that matches each state it enters. Subclasses supply application and appCallbacks and
 * call the two move methods from their event handlers. A jump across more than one state throws
 * InvalidLifecycleStateTransitionException. Equality follows appCallbacks, so two wrappers around
 * the same callbacks object are equal.
 */
package com.belvarex.appcallbacks

import android.app.Application

internal abstract class PlatformAppCallbacksBase {
    final override fun equals(other: Any?): Boolean =
        (other as? PlatformAppCallbacksBase)?.appCallbacks == this.appCallbacks

    final override fun hashCode(): Int = appCallbacks.hashCode()

    protected fun moveToHigherState(state: LifecycleState, strict: Boolean = true) {
        // Enum compareTo gives the ordinal difference, so only -1 is a legal step up. For example,
        // CREATED to ACTIVE yields -3 and throws.
        when (currentState.compareTo(state)) {
            0 -> return
            -1 -> {
                currentState = state
                when (state) {
                    LifecycleState.INITIALIZED -> Unit
                    LifecycleState.CREATED -> appCallbacks.onCreate(application)
                    LifecycleState.LAUNCHED -> appCallbacks.onLaunch(application)
                    LifecycleState.FOREGROUNDED -> appCallbacks.onForeground(application)
                    LifecycleState.ACTIVE -> appCallbacks.onActive(application)
                }
            }
            in 1..Int.MAX_VALUE -> when {
                // Reached when the target lies below the current state. A non-strict call just
                // returns, for example ACTIVE asked for FOREGROUNDED, unless the target is
                // INITIALIZED.
                LifecycleState.MIN == state -> throw InvalidLifecycleStateTransitionException(
                    currentState = currentState,
                    desiredState = state,
                )
                strict -> throw InvalidLifecycleStateTransitionException(
                    currentState = currentState,
                    desiredState = state,
                )
                else -> return
            }
            // Skipping over intermediate states is not allowed.
            else -> throw InvalidLifecycleStateTransitionException(
                currentState = currentState,
                desiredState = state,
            )
        }
    }

    protected fun moveToLowerState(state: LifecycleState, strict: Boolean = true) {
        // Mirrors moveToHigherState: only a difference of exactly 1 steps down. For example,
        // ACTIVE to FOREGROUNDED calls onInactive, while ACTIVE to LAUNCHED (difference 2) throws.
        when (currentState.compareTo(state)) {
            0 -> return
            1 -> {
                currentState = state
                when (state) {
                    LifecycleState.INITIALIZED -> Unit
                    LifecycleState.CREATED -> appCallbacks.onClose(application)
                    LifecycleState.LAUNCHED -> appCallbacks.onBackground(application)
                    LifecycleState.FOREGROUNDED -> appCallbacks.onInactive(application)
                    LifecycleState.ACTIVE -> Unit
                }
            }
            in Int.MIN_VALUE..-1 -> when {
                // Reached when the target lies above the current state. Non-strict calls return
                // quietly unless the target is ACTIVE.
                LifecycleState.MAX == state -> throw InvalidLifecycleStateTransitionException(
                    currentState = currentState,
                    desiredState = state,
                )
                strict -> throw InvalidLifecycleStateTransitionException(
                    currentState = currentState,
                    desiredState = state,
                )
                else -> return
            }
            // Skipping over intermediate states is not allowed.
            else -> throw InvalidLifecycleStateTransitionException(
                currentState = currentState,
                desiredState = state,
            )
        }
    }

    /**
     * Changed only by the two move methods, and set before the callback fires, so callbacks
     * observe the new state.
     */
    var currentState: LifecycleState = LifecycleState.INITIALIZED
        private set

    protected abstract val application: Application

    protected abstract val appCallbacks: AppCallbacksBase

    private class InvalidLifecycleStateTransitionException(
        currentState: LifecycleState,
        desiredState: LifecycleState,
    ) : IllegalStateException(
        "Cannot transition state from $currentState to $desiredState"
    )
}
