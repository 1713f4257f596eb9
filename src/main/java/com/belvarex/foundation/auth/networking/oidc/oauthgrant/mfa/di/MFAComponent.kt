/*
 * Declares the single accessor through which callers obtain the MFAUseCase.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.di

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAUseCase

internal interface MFAComponent {
  fun mfaUseCase(): MFAUseCase
}
