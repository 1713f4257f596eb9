/*
 * One-off outcomes: show a snackbar, show an error snackbar, dismiss, or report a connection.
 */
package com.belvarex.conair_scale.presentation.mvi

sealed class Event {
    object ShowSnackBar : Event()
    object ShowSnackBarError : Event()
    object Dismiss : Event()
    object ConairConnected : Event()
}
