/*
 * Declares the actions an elevated-login screen can send: one carries an email for setup, and the
 * other three are objects with no payload.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class ElevatedLoginAction {
    data class InitializeView(val email: String) : ElevatedLoginAction(), ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }
    object VerifyIdentity : ElevatedLoginAction()
    object SendVerificationEmail : ElevatedLoginAction()
    object ResetState : ElevatedLoginAction()
}
