/*
 * Mavericks state for the MFA flow, holding the MFA result as Async so it starts Uninitialized
 * before any request.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val mfaState: Async<MFAState> = Uninitialized
) : MavericksState
