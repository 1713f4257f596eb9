/*
 * Idle means no request has started and is never posted; each NetworkState matches one Change the
 * reducer handles.
 */
package com.belvarex.food.multiadd.presentation

sealed class Screen {
    object Idle : Screen()

    sealed class NetworkState : Screen() {
        object Loading : NetworkState()
        object Tracking : NetworkState()
        object LoadingError : NetworkState()
        object TrackingError : NetworkState()
        object TrackingSuccess : NetworkState()
    }
}
