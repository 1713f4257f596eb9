/*
 * Ranks app lifecycle states from INITIALIZED to ACTIVE; isAtLeast, MIN and MAX all follow enum
 * declaration order.
 */
package com.belvarex.appcallbacks

internal val LifecycleState.Companion.MIN: LifecycleState get() = LifecycleState.entries.min()

internal val LifecycleState.Companion.MAX: LifecycleState get() = LifecycleState.entries.max()

enum class LifecycleState {
    INITIALIZED,
    CREATED,
    LAUNCHED,
    FOREGROUNDED,
    ACTIVE;

    fun isAtLeast(state: LifecycleState): Boolean =
        this >= state

    companion object
}
