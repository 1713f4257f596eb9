package com.belvarex.mole.extensions

import kotlinx.coroutines.CoroutineScope

interface MultipleEventsCutter {

    companion object

    /**
     * Use this function for UI callbacks
     */
    fun processEvent(event: () -> Unit)

    /**
     * Same throttling as processEvent, but the check and the event run in a coroutine launched in
     * scope.
     */
    fun processEventInScope(scope: CoroutineScope, event: suspend () -> Unit)
}
