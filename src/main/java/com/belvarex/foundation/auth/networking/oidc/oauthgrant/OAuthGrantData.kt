package com.belvarex.foundation.auth.networking.oidc.oauthgrant

/**
 * A reply of the authenticate endpoint: either [AuthenticateResponse], the session token, or
 * [com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData], a further step.
 * [OAuthGrantDataAdapter] tells them apart.
 */
interface OAuthGrantData
