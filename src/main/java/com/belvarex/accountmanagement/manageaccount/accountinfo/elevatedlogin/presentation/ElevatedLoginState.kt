/*
 * Holds the elevated-login screen's immutable Mavericks state, and each helper returns a changed
 * copy instead of mutating fields. By default the screen is idle, with empty strings, no error and
 * all flags false.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.mvi.ObfuscatedLog

data class ElevatedLoginState(
  val password: String = "",
  val email: String = "",
  val error: Throwable? = null,
  val loading: Boolean = false,
  val identityVerified: Boolean = false,
  val magicLinkEmailResponse: Boolean = false
) : MavericksState, ObfuscatedLog {
  override fun toString(): String = toObfuscatedString()

  /**
   * Overwrites every field except email in a single copy, so the email set by initializeView
   * survives a reset.
   */
  fun resetState(password: String, isVerifiedIdentity: Boolean, isLoading: Boolean, error: Throwable?, magicLinkEmailResponse: Boolean): ElevatedLoginState =
      copy(password = password, error = error, loading = isLoading, identityVerified = isVerifiedIdentity, magicLinkEmailResponse = magicLinkEmailResponse)

  fun identityVerifiedSuccess(identityVerifiedSuccess: Boolean): ElevatedLoginState =
      copy(identityVerified = identityVerifiedSuccess)

  fun identityVerificationFailed(error: Throwable?): ElevatedLoginState =
      copy(error = error)

  fun magicLinkEmailResponse(response: Boolean): ElevatedLoginState =
      copy(magicLinkEmailResponse = response)

  fun initializeView(maskedEmail: String, isLoading: Boolean): ElevatedLoginState =
      copy(email = maskedEmail, loading = isLoading)
}
