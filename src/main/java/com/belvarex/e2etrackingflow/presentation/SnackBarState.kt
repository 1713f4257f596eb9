/*
 * Closed set of snackbar variants as stateless singleton objects, so a when over SnackBarState can
 * cover every case without an else branch.
 */
package com.belvarex.e2etrackingflow.presentation

sealed class SnackBarState {
    object UndoYesterdayTrackedSnackbar : SnackBarState()
    object ResetSnackbar : SnackBarState()
    object TrackSnackbar : SnackBarState()
    object TrackYesterdayTrackedSnackbar : SnackBarState()
    object UndoSnackbar : SnackBarState()
    object RetrySnackbar : SnackBarState()
}
