/*
 * Actions the splash view model accepts; Initialize starts startup.
 */
package com.belvarex.foundation.auth.splash.presentation

sealed class Action {
    object Initialize : Action()
}
