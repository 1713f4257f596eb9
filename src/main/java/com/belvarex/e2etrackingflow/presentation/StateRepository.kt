/*
 * Holds one process-wide State that stays null until saveState first runs; each later save
 * overwrites it.
 */
package com.belvarex.e2etrackingflow.presentation

object StateRepository {
    var state: State? = null
        private set
    fun saveState(newState: State) {
        state = newState
    }
}
