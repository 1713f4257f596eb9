/*
 * Pairs each OpenID Connect scope with its string value.
 */
package com.belvarex.foundation.auth.networking.oidc

enum class OidcScope(val value: String) {
  OPENID("openid"),
  PROFILE("profile"),
}
