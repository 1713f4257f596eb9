/*
 * Auto-login inputs, either a scanned string or an MFA token.
 */
package com.belvarex.login.autologin.presentation

internal sealed class Action {
    data class AutoLoginAndGetUser(val scannedString: String) : Action()
    data class AutoLoginUserMFA(val token: String) : Action()
}
