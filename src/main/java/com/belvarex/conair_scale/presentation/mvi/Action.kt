/*
 * Inputs to the scale flow: track weight, reset the event, or connect.
 */
package com.belvarex.conair_scale.presentation.mvi

sealed class Action {
    object TrackWeight : Action()
    object ResetEvent : Action()
    data class Connect(val retry: Boolean = false) : Action()
}
