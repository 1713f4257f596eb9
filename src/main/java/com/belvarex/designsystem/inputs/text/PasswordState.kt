/*
 * Selects whether password text is shown visible or hidden.
 */
package com.belvarex.designsystem.inputs.text

sealed interface PasswordState {
    data object Visible : PasswordState
    data object Hidden : PasswordState
}
